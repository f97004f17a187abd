// Replacement written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout):
// a pull-to-refresh / pull-up-to-load-more container. Its children are found by the ids swipe_refresh_header
// (optional header above the content), swipe_target (the scrolling content, required) and
// swipe_load_more_footer (optional footer below the content).
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** Pull distance that starts a refresh/load when the header/footer has no height of its own. */
    private static final int DEFAULT_TRIGGER_DP = 64;
    private static final int ANIMATION_DURATION = 200;

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;

    private int status = STATUS_IDLE;
    /** Current shift of the content in pixels: above 0 shows the header, below 0 the footer. */
    private int offset;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int defaultTrigger;
    private float initialY;
    /** 1 while the finger pulls the header down, -1 while it pulls the footer up, 0 otherwise. */
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub the attrs go only to the ViewGroup constructor, so the library's own XML
     * attributes, such as swipe_style, are ignored here; the library reads them.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Turns pulling up for more on or off; loading more from code still works. */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * true starts a refresh (the header shows and the refresh listener is called at once, unless a
     * refresh is already running); false ends a running refresh and moves the header away.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_REFRESHING) {
                return;
            }
            if (status == STATUS_LOADING_MORE) {
                endNow(footerView);
            }
            startRefresh(true);
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_IDLE;
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onComplete();
            }
            animateTo(0, headerView, true, resetAction(headerView));
        }
    }

    /**
     * true starts loading more (the footer shows and the load-more listener is called at once,
     * unless loading is already running); false ends it and moves the footer away.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_LOADING_MORE) {
                return;
            }
            if (status == STATUS_REFRESHING) {
                endNow(headerView);
            }
            startLoadMore(true);
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_IDLE;
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onComplete();
            }
            animateTo(0, footerView, true, resetAction(footerView));
        }
    }

    private void startRefresh(boolean automatic) {
        stopAnimation();
        status = STATUS_REFRESHING;
        SwipeTrigger trigger = trigger(headerView);
        if (trigger != null) {
            if (automatic) {
                trigger.onPrepare();
            }
            trigger.onRelease();
        }
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        animateTo(refreshTrigger(), null, false, null);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore(boolean automatic) {
        stopAnimation();
        status = STATUS_LOADING_MORE;
        SwipeTrigger trigger = trigger(footerView);
        if (trigger != null) {
            if (automatic) {
                trigger.onPrepare();
            }
            trigger.onRelease();
        }
        animateTo(-loadMoreTrigger(), null, false, null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Ends a running refresh/load at once, without moving back, because the other one takes over. */
    private void endNow(View view) {
        status = STATUS_IDLE;
        SwipeTrigger trigger = trigger(view);
        if (trigger != null) {
            trigger.onComplete();
            trigger.onReset();
        }
    }

    private Runnable resetAction(final View view) {
        return new Runnable() {
            @Override
            public void run() {
                SwipeTrigger trigger = trigger(view);
                if (trigger != null) {
                    trigger.onReset();
                }
            }
        };
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private int refreshTrigger() {
        return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footerView != null && footerView.getMeasuredHeight() > 0 ? footerView.getMeasuredHeight() : defaultTrigger;
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        applyOffset();
    }

    /**
     * Header, content and footer always shift together by the same offset in this stub, in one
     * fixed arrangement; the library can also place them in other swipe styles chosen through
     * swipe_style.
     */
    private void applyOffset() {
        if (headerView != null) {
            headerView.setTranslationY(offset);
        }
        if (targetView != null) {
            targetView.setTranslationY(offset);
        }
        if (footerView != null) {
            footerView.setTranslationY(offset);
        }
    }

    /**
     * Moves the content to the given offset. When reportTo is a SwipeTrigger it is told each step
     * through onMove(distance, complete, true); end runs when the move arrives (not when cancelled).
     */
    private void animateTo(int to, final View reportTo, final boolean complete, final Runnable end) {
        stopAnimation();
        if (offset == to) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofInt(offset, to);
        anim.setDuration(ANIMATION_DURATION);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                SwipeTrigger trigger = trigger(reportTo);
                if (trigger != null) {
                    trigger.onMove(Math.abs(offset), complete, true);
                }
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                }
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        footerView = findChild("swipe_load_more_footer");
        if (targetView == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with the id swipe_target");
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int innerWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            targetView.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int height = headerView.getMeasuredHeight();
            int childLeft = left + lp.leftMargin;
            headerView.layout(childLeft, top - height, childLeft + headerView.getMeasuredWidth(), top);
        }
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            targetView.layout(childLeft, childTop, childLeft + targetView.getMeasuredWidth(),
                    childTop + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            footerView.layout(childLeft, bottom, childLeft + footerView.getMeasuredWidth(),
                    bottom + footerView.getMeasuredHeight());
        }
        // At rest (no finger, no move running) the content sits where the status says.
        if (dragDirection == 0 && animator == null) {
            if (status == STATUS_REFRESHING) {
                offset = refreshTrigger();
            } else if (status == STATUS_LOADING_MORE) {
                offset = -loadMoreTrigger();
            } else {
                offset = 0;
            }
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev.getY());
                }
                if (dragDirection != 0) {
                    float pulled = (ev.getY() - initialY) * DRAG_RATE;
                    int newOffset = dragDirection > 0 ? (int) Math.max(0, pulled) : (int) Math.min(0, pulled);
                    setOffset(newOffset);
                    SwipeTrigger trigger = trigger(dragDirection > 0 ? headerView : footerView);
                    if (trigger != null) {
                        trigger.onMove(Math.abs(newOffset), false, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    finishDrag();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        if (status != STATUS_IDLE || animator != null) {
            return;
        }
        float dy = y - initialY;
        if (dy > touchSlop && headerView != null && !targetView.canScrollVertically(-1)) {
            dragDirection = 1;
            initialY += touchSlop;
        } else if (dy < -touchSlop && footerView != null && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            dragDirection = -1;
            initialY -= touchSlop;
        } else {
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        SwipeTrigger trigger = trigger(dragDirection > 0 ? headerView : footerView);
        if (trigger != null) {
            trigger.onPrepare();
        }
    }

    private void finishDrag() {
        if (dragDirection > 0) {
            if (offset >= refreshTrigger()) {
                dragDirection = 0;
                startRefresh(false);
            } else {
                dragDirection = 0;
                animateTo(0, headerView, false, resetAction(headerView));
            }
        } else {
            if (-offset >= loadMoreTrigger()) {
                dragDirection = 0;
                startLoadMore(false);
            } else {
                dragDirection = 0;
                animateTo(0, footerView, false, resetAction(footerView));
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
