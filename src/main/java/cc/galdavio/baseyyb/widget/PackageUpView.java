/*
 * Linear layout that draws, in the window background color, a circle centred on each bottom corner
 * and a dashed line along its bottom edge. Each constructor sets up the same gap, dash length,
 * radius and paint. onSizeChanged then works out how many dashes fit the width, and onDraw draws
 * that many dashes together with the corner circles.
 */
package cc.galdavio.baseyyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cc.galdavio.baseyyb.R;

import com.dorsaro.fastlibs.utils.SizeUtils;

/**
 * PackageUpView 颜色取自window_background
 * 绘制圆点以及底部虚线。
 */
public class PackageUpView extends LinearLayout{

    private Paint mPaint;
    /**
     * Space before each dash, in pixels converted from 3 dp.
     */
    private float gap;
    /**
     * Dash count fitted to the width, set in onSizeChanged. It stays 0 until the first size
     * change, so nothing is drawn before then.
     */
    private int lengthNum;
    private float length;
    private float radius;

    public PackageUpView(Context context) {
        super(context);
        gap = SizeUtils.dp2px(getContext(), 3);
        length = SizeUtils.dp2px(getContext(), 5);
        radius = SizeUtils.dp2px(getContext(), 8);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.window_background));// 设置颜色
        mPaint.setStrokeWidth(3f);// 设置粗细
    }

    public PackageUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = SizeUtils.dp2px(getContext(), 3);
        length = SizeUtils.dp2px(getContext(), 5);
        radius = SizeUtils.dp2px(getContext(), 8);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.window_background));// 设置颜色
        mPaint.setStrokeWidth(3f);// 设置粗细
    }

    public PackageUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = SizeUtils.dp2px(getContext(), 3);
        length = SizeUtils.dp2px(getContext(), 5);
        radius = SizeUtils.dp2px(getContext(), 8);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.window_background));// 设置颜色
        mPaint.setStrokeWidth(3f);// 设置粗细
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each dash takes one gap plus one length. For example, if 3 dp is 6 px and 5 dp is 10 px,
        // a 320 px width fits 320 / 16 = 20 dashes, with any remainder truncated.
        lengthNum = (int) ((w) / (gap + length));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < lengthNum; i++) {
            // Dashes begin after a leading gap. With a gap of 6 and a length of 10, dash 0 spans
            // 6–16 and dash 1 spans 22–32.
            float startX = gap + (length + gap) * i;
            float stopX = startX + length;
            // The circles are centred on the bottom edge, so only their upper halves fall inside
            // the view. They are drawn again on each loop pass, with the same result each time.
            canvas.drawCircle(0, getHeight(), radius, mPaint);// 小圆
            canvas.drawCircle(getWidth(), getHeight(), radius, mPaint);// 小圆
            // The line sits 3 px above the bottom, which matches the 3 px stroke width.
            canvas.drawLine(startX, getHeight() - 3, stopX, getHeight() - 3, mPaint);// 虚线
        }
    }
}
