/*
 * RelativeLayout that treats its XML children as content and adds full-size overlay children for
 * the loading, error and no-network states. The overlays are built in code on first use. loading,
 * error and noNetwork each create their view once and then walk all children, showing only the
 * chosen overlay; content shows only the non-overlay children. The error and no-network hints
 * forward clicks to one retry listener, which can be set or replaced at any time.
 */
package com.dorsaro.fastlibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 多状态布局：在布局里包住内容，可切换为 加载中 / 出错 / 无网络 / 内容。
 * 出错和无网络时点击提示会调用setOnRetryClickListener设置的监听
 */
public class MultipleStatusView extends RelativeLayout {
    private static final String DEFAULT_ERROR_TEXT = "加载失败，点击重试";
    private static final String DEFAULT_NO_NETWORK_TEXT = "网络不可用，点击重试";

    /**
     * Overlays added by this class; membership in this list is how showOnly tells them apart from
     * content children.
     */
    private final ArrayList<View> mStatusViews = new ArrayList<>();
    private View mLoadingView;
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    /**
     * Going through this relay lets the retry listener be set after the hint views exist, and
     * clicks are ignored while it is null.
     */
    private final OnClickListener mRetryClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.onClick(v);
            }
        }
    };

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示加载中
     */
    public void loading() {
        if (mLoadingView == null) {
            LinearLayout loading = new LinearLayout(getContext());
            loading.setOrientation(LinearLayout.VERTICAL);
            loading.setGravity(Gravity.CENTER);
            // Clickable, so the overlay consumes touches that land on it.
            loading.setClickable(true);
            ProgressBar progressBar = new ProgressBar(getContext());
            loading.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView text = createHintView();
            text.setText("加载中...");
            loading.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mLoadingView = loading;
            addStatusView(mLoadingView);
        }
        showOnly(mLoadingView);
    }

    /**
     * 显示出错提示（默认文字）
     */
    public void error() {
        error(DEFAULT_ERROR_TEXT);
    }

    /**
     * 显示出错提示
     */
    public void error(String message) {
        if (mErrorView == null) {
            mErrorView = createHintView();
            mErrorView.setOnClickListener(mRetryClick);
            addStatusView(mErrorView);
        }
        // The text is reset on every call, so one reused view can show a different message for
        // each error.
        mErrorView.setText(message);
        showOnly(mErrorView);
    }

    /**
     * 显示无网络提示
     */
    public void noNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = createHintView();
            mNoNetworkView.setText(DEFAULT_NO_NETWORK_TEXT);
            mNoNetworkView.setOnClickListener(mRetryClick);
            addStatusView(mNoNetworkView);
        }
        showOnly(mNoNetworkView);
    }

    /**
     * 显示内容（布局里的子View）
     */
    public void content() {
        showOnly(null);
    }

    /**
     * 出错、无网络时点击提示的监听
     */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.mOnRetryClickListener = onRetryClickListener;
    }

    private TextView createHintView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void addStatusView(View view) {
        mStatusViews.add(view);
        // Added after the XML children, so overlays draw on top and fill the whole layout.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 只显示status（为null时显示内容）
     */
    private void showOnly(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are not in the list, including ones other code adds later, are treated
            // as content.
            if (mStatusViews.contains(child)) {
                child.setVisibility(child == status ? VISIBLE : GONE);
            } else {
                // Passing null shows every content child and hides all overlays. E.g. after
                // loading and then content, the loading view is GONE but stays attached for reuse.
                child.setVisibility(status == null ? VISIBLE : GONE);
            }
        }
    }
}
