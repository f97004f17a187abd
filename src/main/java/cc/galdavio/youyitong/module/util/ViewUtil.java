/*
 * Small view helpers: detecting when a list has come to rest on its last item, dimming a window
 * through its alpha, and showing a centered custom toast.
 */
package cc.galdavio.youyitong.module.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.R;

/**
 *  界面工具类
 */
public class ViewUtil {
    public static boolean isVisBottom(RecyclerView recyclerView){
        // Throws ClassCastException unless the RecyclerView uses a LinearLayoutManager or a
        // subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();

        // All three conditions must hold. With 20 items, a last visible position of 19 and an idle
        // scroll give true, while a fling still in motion gives false. An empty list has no
        // visible children and also gives false.
        if(visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setWindowLight(Window window, float bgAlpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Changed attributes take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
    }

    public static void showToast(Context context, String message) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ImageView ivToastIcon = (ImageView) view.findViewById(R.id.iv_toast_icon);
        TextView tvToastMessage = (TextView) view.findViewById(R.id.tv_toast_message);
        // Long messages are cut with a trailing ellipsis when the custom_toast layout limits the
        // text's lines.
        tvToastMessage.setEllipsize(TextUtils.TruncateAt.END);
        ivToastIcon.setImageResource(R.drawable.ic_toast_info);
        tvToastMessage.setText(message);
        toast.setView(view);
        toast.show();
    }

}
