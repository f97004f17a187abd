// Stand-in written for this project for the WeChat Pay SDK wrapper (com.dorsaro.payment.weixin).
// Billing service stand-in: there is no payment service here and nothing goes over the network. A payment
// never succeeds: doPay always answers, on the main thread, with onError (payment unavailable).
package com.dorsaro.payment.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXPay {
    /** The error code this stand-in answers with: the payment service is not available. */
    private static final int ERROR_UNAVAILABLE = -1;

    private static WXPay instance;

    private WXPay() {
    }

    /** Sets up the instance that getInstance returns (the app id is not needed without a service). */
    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WXPay();
        }
    }

    /** The instance set up by init; null before init. */
    public static WXPay getInstance() {
        return instance;
    }

    public void doPay(String payParam, final WXPayResultCallBack callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_UNAVAILABLE);
            }
        });
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
