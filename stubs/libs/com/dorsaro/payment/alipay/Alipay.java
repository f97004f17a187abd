// Stand-in written for this project for the Alipay payment SDK wrapper (com.dorsaro.payment.alipay).
// Billing service stand-in: there is no payment service here and nothing goes over the network. A payment
// never succeeds: doPay always answers, on the main thread, with onError (payment unavailable).
package com.dorsaro.payment.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    /** The error code this stand-in answers with: the payment service is not available. */
    private static final int ERROR_UNAVAILABLE = -1;

    private final AlipayResultCallBack callback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    public void doPay() {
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

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
