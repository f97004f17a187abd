// Replacement written for this project for the MarqueeView library (com.sunfusheng.marqueeview):
// shows a list of short texts one line at a time, each sliding up to make room for the next every few
// seconds; a tap on a line reports its position and TextView to the item click listener.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIMATION_MS = 500;
    private static final float TEXT_SIZE_SP = 14;
    private static final int TEXT_COLOR = 0xFF333333;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIMATION_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIMATION_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the shown texts with the given ones (none: shows nothing) and starts turning them. */
    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createLine(notices.get(i), i));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private TextView createLine(CharSequence text, final int position) {
        final TextView line = new TextView(getContext());
        line.setText(text);
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        line.setTextColor(TEXT_COLOR);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, line);
                } else {
                    // Without an item listener a tap counts as a tap on the whole view.
                    performClick();
                }
            }
        });
        return line;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
