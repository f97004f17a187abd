/*
 * Builds a bottom-sheet menu in code: one grey, centred row per string, then a red cancel row,
 * stacked in a vertical LinearLayout. Taps are reported through ActionSheetDialogItemListener
 * along with the dialog. The code never dismisses the dialog itself, so closing it is left to the
 * listener or the user.
 */
package com.dorsaro.fastlibs.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogUtils {

    /**
     * 底部弹出框列表
     *
     * @param context
     * @param strings
     * @param listener
     */
    public static void showActionSheetDialog(final Context context, String[] strings, final ActionSheetDialogItemListener listener) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // k counts rows and matches each string's index in the array.
        int k = 0;
        // An empty array shows only the cancel row, and a null array throws NullPointerException
        // here.
        for (final String s : strings) {
            TextView textView = new TextView(context);
            // Each side gets 20 padding, converted by SizeUtils.dp2px.
            textView.setPadding(SizeUtils.dp2px(context, 20), SizeUtils.dp2px(context, 20), SizeUtils.dp2px(context, 20), SizeUtils.dp2px(context, 20));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(18);
            textView.setTextColor(Color.GRAY);
            textView.setGravity(Gravity.CENTER);
            // Without a listener the rows still show but do nothing when tapped.
            if (listener != null) {
                // The tag boxes k as an Integer, so the cast below unboxes it to the row's
                // position. For example, tapping the second string reports 1.
                textView.setTag(k);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is passed along so the listener decides whether to dismiss
                        // it.
                        listener.onSheetItemClick(bottomSheetDialog, (int) v.getTag());
                    }
                });
            }
            textView.setText(s);
            linearLayout.addView(textView);
            k++;
        }
        // The cancel row is always added last and has no tag, so it is not counted as a position.
        TextView textView = new TextView(context);
        textView.setPadding(SizeUtils.dp2px(context, 20), SizeUtils.dp2px(context, 20), SizeUtils.dp2px(context, 20), SizeUtils.dp2px(context, 20));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(18);
        textView.setTextColor(Color.RED);
        textView.setGravity(Gravity.CENTER);
        textView.setText("取消");
        if (listener != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel does not dismiss the dialog here either, so the listener must do it.
                    listener.onSheetCancelClick(bottomSheetDialog);
                }
            });
        }
        linearLayout.addView(textView);
        // The content must be set before show(), or the sheet opens empty.
        bottomSheetDialog.setContentView(linearLayout);
        bottomSheetDialog.show();
    }

    /**
     * Callback for the sheet. onSheetItemClick gets the tapped row's index in the strings array,
     * and onSheetCancelClick gets the cancel row's tap.
     */
    public interface ActionSheetDialogItemListener {
        void onSheetItemClick(BottomSheetDialog bottomSheetDialog, int position);

        void onSheetCancelClick(BottomSheetDialog bottomSheetDialog);
    }
}
