/*
 * A drag sets TOUCH_SCROLL, and lifting the finger after a drag sets FLING; idleCheck then polls
 * the scroll position until two readings match and reports IDLE. Each state goes through
 * setScrollState, which reports only real changes, while onScrollChanged forwards every position
 * change and tests for the bottom.
 */
package cc.galdavio.youyitong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cc.galdavio.youyitong.myinterface.OnScrollListener;

/**
 * ScrollView that reports to an OnScrollListener: every scroll change, reaching the bottom, and
 * its state (scrolling under the finger, flinging after it lifts, idle once it stops).
 */
public class MyScrollview extends ScrollView {

    /** How often the scroll position is checked after the finger lifts, to find when it stops. */
    private static final int IDLE_CHECK_MILLIS = 50;

    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int lastCheckedY;

    /**
     * Example: the finger lifts at 300; 50 ms later the view is at 340, so the check reposts
     * itself; 50 ms after that it is still at 340, and IDLE is reported.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastCheckedY) {
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                lastCheckedY = getScrollY();
                postDelayed(this, IDLE_CHECK_MILLIS);
            }
        }
    };

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A new drag cancels a pending poll, so a fling in progress cannot be reported
                // idle while the finger is down.
                removeCallbacks(idleCheck);
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without movement never entered TOUCH_SCROLL, so it starts no fling and no
                // poll.
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                    lastCheckedY = getScrollY();
                    postDelayed(idleCheck, IDLE_CHECK_MILLIS);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // With a 500 px view, no padding and a 1500 px child, this fires on every vertical change
        // with t at 1000 or more, not just once; t != oldt ignores changes that are only
        // horizontal.
        if (child != null && t != oldt && t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            onScrollListener.onBottomArrived();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the poll from running on a detached view.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
