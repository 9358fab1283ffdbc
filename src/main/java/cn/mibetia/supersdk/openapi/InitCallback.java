/*
 * Result of SDKManager.init: success carries an empty InitData, failure carries either the
 * parameter-check error 1001 or the ad module's own code and message.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 初始化回调
 */
public interface InitCallback {

    void onInitSuccess(InitData initData);

    void onInitFailed(ErrorInfo errorInfo);
}
