package cc.galdavio.youyitong.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * App-wide dialogs: the two-button alert, and one progress HUD at a time. The HUD methods may be
 * called from any thread; they act on the main thread.
 */
public class DialogHelper {

    /** How long a HUD message stays before the HUD closes. */
    private static final long HUD_MESSAGE_MILLIS = 1500;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static KProgressHUD hud;

    /**
     * Shows an alert with the message and the buttons. A null negative text leaves out the
     * negative button.
     */
    public static AlertDialog showAlertDialog(Context context, String message, String positiveText, String negativeText,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Shows the spinning HUD, replacing one that shows. */
    public static void showHud(final Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeHud();
                hud = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true)
                        .setDimAmount(0.5f)
                        .show();
            }
        });
    }

    /**
     * Shows the message in the HUD (opening one when none shows) and closes it after 1.5 s.
     */
    public static void showHudMessage(final Context context, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (hud == null) {
                    hud = KProgressHUD.create(context)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setCancellable(true)
                            .setDimAmount(0.5f)
                            .show();
                }
                if (!TextUtils.isEmpty(message)) {
                    hud.setLabel(message);
                }
                final KProgressHUD shown = hud;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shown.dismiss();
                        if (hud == shown) {
                            hud = null;
                        }
                    }
                }, HUD_MESSAGE_MILLIS);
            }
        });
    }

    /** Closes the HUD, if one shows. */
    public static void dismissHud() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeHud();
            }
        });
    }

    private static void closeHud() {
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
