// Replacement written for this project for the Android wheel widget library (kankan.wheel.widget):
// a vertical wheel picker. It draws the adapter's items as text around a middle selection band; dragging or
// flinging turns it, it settles on the nearest item, and each change of the selected item is reported to the
// changing listeners.
package kankan.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Draws the adapter's texts on a vertical wheel that can be dragged or flung, settles on the
 * nearest item, and tells the changing listeners each time the selection steps. Unlike the
 * library's WheelView, it draws plain fading text instead of item views from the adapter, and it
 * has no cyclic mode.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final float TEXT_SIZE_SP = 16;
    /** Height of one item relative to the text size. */
    private static final float ITEM_HEIGHT_FACTOR = 2.4f;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int SETTLE_DURATION = 200;
    /** How far a fling carries the wheel: pixels per (pixel per second) of fling speed. */
    private static final float FLING_FACTOR = 0.25f;

    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    /** Shift of the items in pixels from their resting place; above 0 means moved down. */
    private float scrollOffset;
    private final GestureDetector gestureDetector;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(TEXT_COLOR);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        itemHeight = Math.max(1, (int) (textSize * ITEM_HEIGHT_FACTOR));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        stopAnimation();
        this.adapter = viewAdapter;
        scrollOffset = 0;
        // A selection that the new items do not reach goes back to the first item.
        if (currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        stopAnimation();
        scrollOffset = 0;
        // An index outside the items is clamped to the nearest end here. The library's non-cyclic
        // WheelView ignores such an index and keeps the current item.
        changeCurrentItem(Math.max(0, Math.min(index, getItemsCount() - 1)));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrentItem(int newItem) {
        int old = currentItem;
        if (old == newItem) {
            return;
        }
        currentItem = newItem;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, newItem);
        }
    }

    /** Moves the items by dy pixels, stepping the selection whenever the next item passes the middle. */
    private void scrollBy(float dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollOffset += dy;
        float half = itemHeight / 2f;
        while (scrollOffset > half && currentItem > 0) {
            scrollOffset -= itemHeight;
            changeCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -half && currentItem < count - 1) {
            scrollOffset += itemHeight;
            changeCurrentItem(currentItem + 1);
        }
        // At either end the wheel gives only half an item.
        if (scrollOffset > half) {
            scrollOffset = half;
        } else if (scrollOffset < -half) {
            scrollOffset = -half;
        }
        invalidate();
    }

    private void fling(float velocityY) {
        animateBy(velocityY * FLING_FACTOR, SETTLE_DURATION * 3, true);
    }

    /** Brings the item nearest the middle to rest in the selection band. */
    private void settle() {
        if (scrollOffset != 0) {
            animateBy(-scrollOffset, SETTLE_DURATION, false);
        }
    }

    private void animateBy(float distance, int duration, final boolean settleAfter) {
        stopAnimation();
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, distance);
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - done);
                done = value;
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
                if (!cancelled && settleAfter) {
                    settle();
                } else if (!cancelled) {
                    scrollOffset = 0;
                    invalidate();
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
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && animator == null) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getItemsCount();
        float widest = 0;
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                widest = Math.max(widest, textPaint.measureText(text, 0, text.length()));
            }
        }
        int desiredWidth = (int) Math.ceil(widest) + itemHeight + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int contentTop = getPaddingTop();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = contentTop + contentHeight / 2f;
        float bandTop = centerY - itemHeight / 2f;
        float bandBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, bandTop, width, bandTop, linePaint);
        canvas.drawLine(0, bandBottom, width, bandBottom, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float textWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        float textX = getPaddingLeft() + textWidth / 2f;
        float reach = itemHeight * (visibleItems / 2f + 0.5f);
        int half = visibleItems / 2 + 1;
        canvas.save();
        canvas.clipRect(0, contentTop, width, contentTop + contentHeight);
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight + scrollOffset;
            // Items fade towards the top and bottom edges.
            float fade = 1f - Math.min(1f, Math.abs(itemCenter - centerY) / reach);
            textPaint.setColor(TEXT_COLOR);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, fade)));
            String shown = TextUtils.ellipsize(text, textPaint, textWidth, TextUtils.TruncateAt.END).toString();
            float baseline = itemCenter - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(shown, textX, baseline, textPaint);
        }
        canvas.restore();
    }
}
