/*
 * Payment outcome; SDKManager.pay invokes completion or failure before it returns, based on the
 * platform charge result.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 支付回调
 */
public interface PaymentCallbackV2 {

    void onPaymentCompleted();

    void onPaymentCanceled();

    void onPaymentFailed(ErrorInfo errorInfo);
}
