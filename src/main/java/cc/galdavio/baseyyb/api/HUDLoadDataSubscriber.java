/*
 * Shows a dimmed, spinning KProgressHUD as soon as the subscriber is built and keeps it up for the
 * whole request. onCompleted closes it at once. exception swaps the label for the error text and
 * closes it 1.5 s later. dismissHud lets the owner close it early.
 */
package cc.galdavio.baseyyb.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 加载数据, 统一进度显示器
 */
public abstract class HUDLoadDataSubscriber<T> extends SimpleDataSubscriber<T> {

    private KProgressHUD kProgressHUD;

    public HUDLoadDataSubscriber(Context context) {
        this(context, null);
    }

    /**
     * The HUD shows as soon as the subscriber is built.
     */
    public HUDLoadDataSubscriber(Context context, String hint) {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // With no hint, the spinner shows with no label.
        if (!TextUtils.isEmpty(hint)) {
            kProgressHUD.setLabel(hint);
        }

        kProgressHUD.show();
    }

    @Override
    public void onCompleted() {
        kProgressHUD.dismiss();
    }

    /**
     * The error text replaces the label and stays 1500 ms before the HUD closes.
     */
    @Override
    public void exception(String message) {
        kProgressHUD.setLabel(message);

        // The no-argument Handler posts to the calling thread's Looper, so exception must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != kProgressHUD) {
                    kProgressHUD.dismiss();
                }
            }
        }, 1500);
    }

    public void dismissHud() {
        kProgressHUD.dismiss();
    }
}
