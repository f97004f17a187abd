/*
 * Wraps a request subscriber with a spinner HUD that appears as soon as the subscriber is built.
 * The HUD is hidden on completion. On failure it is relabelled with the error text and then hidden
 * 1.5 seconds later.
 */
package cc.galdavio.youyitong.module.handle_subscribe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 加载数据, 统一进度显示器
 */
public abstract class HUDLoadDataHandleSubscriber<T> extends SimpleHandleSubscriber<T> {

    private KProgressHUD kProgressHUD;

    public HUDLoadDataHandleSubscriber(Context context) {
        this(context, null);
    }

    /**
     * The spinner is shown here, before any subscription happens, and the hint becomes its label
     * only when it is non-empty.
     */
    public HUDLoadDataHandleSubscriber(Context context, String hint) {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        if(!TextUtils.isEmpty(hint)) {
            kProgressHUD.setLabel(hint);
        }

        kProgressHUD.show();
    }

    @Override
    public void onCompleted() {
        kProgressHUD.dismiss();
    }

    @Override
    public void exception(String message) {
        kProgressHUD.setLabel(message);  //设置错误进度条提示信息

        // new Handler() binds to the looper of the thread that calls exception, so that thread
        // needs one; the delay keeps the error label readable before the HUD closes.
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
