/*
 * Payment outcomes relayed by SuperPlatform.pay; onFail receives only the error message text.
 */
package cn.mibetia.supersdk.open;

/**
 * 支付回调
 */
public interface SuperPayListener {

    void onComplete();

    void onCancel();

    void onFail(String msg);
}
