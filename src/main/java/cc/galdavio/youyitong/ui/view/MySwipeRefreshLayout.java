/*
 * Swipe-to-refresh container that stops intercepting a gesture once it drifts sideways beyond the
 * touch slop, leaving horizontal drags to its children while vertical pulls still reach the
 * refresh logic.
 */
package cc.galdavio.youyitong.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The one-argument constructor delegates here, so mTouchSlop is set on both paths.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the down position's x so later move events can measure horizontal
                // drift from it.
                mPrevX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float xx = ev.getX();
                final float diffX = xx - mPrevX;
                // Returning false leaves the move to the child; within the slop the parent's
                // normal interception decides.
                if (Math.abs(diffX) > mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
