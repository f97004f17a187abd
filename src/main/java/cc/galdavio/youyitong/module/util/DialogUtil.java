/*
 * Builds and shows AlertDialogs in a single call. It offers two-button prompts with
 * caller-supplied or fixed labels and a one-button notice. It also offers a self-closing message
 * that dismisses itself when an Rx countdown ends and then notifies a listener.
 */
package cc.galdavio.youyitong.module.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cc.galdavio.youyitong.module.coinpay.RxCountDown;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Subscriber;

public class DialogUtil {
    /**
     * Button labels and both listeners come from the caller; a null listener leaves that button to
     * just close the dialog, which is AlertDialog's default.
     */
    public static void showCommonDialog(Context context, String msg, String yes, String no, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener){
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(
                        yes,
                        yesListener
                )
                .setNegativeButton(
                        no, noListener

                )
                .create()
                .show();
    }

    /**
     * The cancel button only dismisses, so callers can react only to the confirm choice.
     */
    public static void showCommonDialog(Context context, String title, String msg, DialogInterface.OnClickListener yesListener){
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定",yesListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();


    }

    public static void showCommonSureDialog(Context context, String msg, DialogInterface.OnClickListener yesListener){
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定",yesListener)
                .create().show();


    }
    /**
     * The context must be an RxAppCompatActivity, because it is cast to one to bind the countdown
     * to its lifecycle. setCancelable(false) stops the user from closing the dialog early.
     * onDialogListener must be non-null because it is called directly.
     */
    public static void showCommonAutoDialog(Activity context, String msg, OnDialogListener onDialogListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .create();

        dialog.show();

        RxCountDown.countdown(2).
                compose(((RxAppCompatActivity) context).<Integer>bindToLifecycle())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error end the same way, dismissing first and then handing
                        // the dialog to the listener, so callers get a single callback whichever
                        // way the countdown ends.
                        dialog.dismiss();
                        onDialogListener.onDismiss(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        onDialogListener.onDismiss(dialog);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    public static interface OnDialogListener {
        void onDismiss(AlertDialog dialog);
    }
}
