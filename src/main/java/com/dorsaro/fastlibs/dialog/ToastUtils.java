/*
 * Shows a centred toast with a custom layout and an icon picked by ToastType. Each of the four
 * show*Toast helpers only forwards to showToast with a fixed type. showToast inflates
 * R.layout.custom_toast, sets or hides the icon, sets the message and shows the toast.
 */
package com.dorsaro.fastlibs.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaro.fastlibs.R;

public class ToastUtils {

    /**
     * 成功提示
     *
     * @param context
     * @param content
     */
    public static void showSuccessToast(Context context, String content) {
        showToast(context, content, ToastType.SUCCESS);
    }

    /**
     * 错误提示
     *
     * @param context
     * @param content
     */
    public static void showErrorToast(Context context, String content) {
        showToast(context, content, ToastType.ERROR);
    }

    /**
     * 信息提示
     *
     * @param context
     * @param content
     */
    public static void showInfoToast(Context context, String content) {
        showToast(context, content, ToastType.INFO);
    }

    /**
     * 纯文本提示
     *
     * @param context
     * @param content
     */
    public static void showMessageToast(Context context, String content) {
        showToast(context, content, ToastType.NONE);
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param content
     * @param type
     */
    public static void showToast(Context context, String content, ToastType type) {
        // Each call builds its own Toast and nothing here cancels an earlier one. A null type
        // makes the enum switch below throw NullPointerException.
        Toast toast = new Toast(context);

        // 让Toast显示的View居中
        toast.setGravity(Gravity.CENTER, 0, 0);

        // inflate出自定义的Toast View
        View customToastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);

        // Both ids must exist in custom_toast, or the calls below fail on a null view.
        ImageView iconIv = (ImageView) customToastView.findViewById(R.id.iv_toast_icon);
        TextView messageTv = (TextView) customToastView.findViewById(R.id.tv_toast_message);

        // 判断显示哪种Toast
        switch (type) {
            case SUCCESS:
                iconIv.setImageResource(R.drawable.ic_toast_success);
                break;

            case ERROR:
                iconIv.setImageResource(R.drawable.ic_toast_error);
                break;

            case INFO:
                iconIv.setImageResource(R.drawable.ic_toast_info);
                break;

            // GONE removes the icon from the layout, so the message uses its space and no blank
            // gap is left.
            case NONE:
                iconIv.setVisibility(View.GONE);
                break;
        }

        // 设置要显示的内容
        messageTv.setText(content);


        // 显示Toast
        toast.setView(customToastView);
        // The custom view must be set before show(), because the Toast was created without any
        // default view.
        toast.show();
    }

    // 自定义Toast类型，有SUCCESS（成功），ERROR（错误），INFO（信息），NONE（文本）
    public enum ToastType {
        /**
         * NONE is the only type with no icon.
         */
        SUCCESS, ERROR, INFO, NONE;
    }

}
