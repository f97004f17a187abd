/*
 * Round countdown button. onDraw fills a translucent disc and strokes a white arc from 12 o'clock
 * that shrinks as time passes, with the text drawn on top. start records an uptime origin and
 * posts a runnable every 50 ms that turns elapsed time into progress from 0 to 1. At the total
 * duration the runnable stops and calls the finish action if one is set. stop clears the running
 * flag and cancels the pending tick.
 */
package com.dorsaro.fastlibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 倒计时控件（如启动广告的“跳过”）：圆形，中间是setText的文字，外圈进度条随时间减少，
 * setTime的时间到了之后停止并调用setOnFinishAction设置的Action
 */
public class CountdownView extends AppCompatTextView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Redraw interval in ms. Progress is computed from elapsed uptime, so late ticks do not
     * stretch the countdown.
     */
    private static final long TICK = 50;

    private long mTime = 3000;
    private long mStartTime;
    private float mProgress;
    private boolean mRunning;
    private Action mFinishAction;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mStrokeWidth;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick still queued after stop does nothing.
            if (!mRunning) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            // Finishing pins progress at 1 so the arc vanishes, and posts no further tick.
            if (elapsed >= mTime) {
                mRunning = false;
                mProgress = 1f;
                invalidate();
                if (mFinishAction != null) {
                    mFinishAction.onAction();
                }
            } else {
                // E.g. 1200 ms into a 3000 ms run gives 0.4, leaving 216 degrees of arc.
                mProgress = (float) elapsed / mTime;
                invalidate();
                postDelayed(this, TICK);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStrokeWidth = 2 * density;
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.parseColor("#80000000"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // These defaults apply only where the XML tag itself does not set the attribute in the
        // android namespace.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(12);
        }
        int padding = (int) (8 * density);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "padding") == null) {
            setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * 倒计时总时长，毫秒
     */
    public void setTime(long time) {
        // Read on every tick, so changing it mid-run moves the end point; a value of 0 ends the
        // run on the first tick.
        this.mTime = time;
    }

    /**
     * 时间到了之后调用的Action
     */
    public void setOnFinishAction(Action action) {
        this.mFinishAction = action;
    }

    /**
     * 从头开始倒计时
     */
    public void start() {
        removeCallbacks(mTickRunnable);
        mStartTime = SystemClock.uptimeMillis();
        mProgress = 0f;
        mRunning = true;
        invalidate();
        postDelayed(mTickRunnable, TICK);
    }

    /**
     * 停止倒计时，之后不会再调用Action
     */
    public void stop() {
        mRunning = false;
        removeCallbacks(mTickRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Exact sizes on both axes are kept. Otherwise the larger measured side is used for both,
        // so the circle is not clipped; e.g. 80x40 becomes 80x80.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the shorter side if the view still ends up non-square.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        float half = mStrokeWidth / 2f;
        // The arc rectangle is inset by half the stroke width, so the stroke stays inside the
        // disc.
        mArcRect.set(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
        canvas.drawArc(mArcRect, -90, 360 * (1 - mProgress), false, mProgressPaint);
        // The text is drawn last, over the disc and the arc.
        super.onDraw(canvas);
    }

    /**
     * 倒计时结束的回调
     */
    public interface Action {
        void onAction();
    }
}
