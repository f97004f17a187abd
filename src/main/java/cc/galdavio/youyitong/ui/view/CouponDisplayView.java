/*
 * Paints white circles centred on both side edges after the layout's own drawing, so half of each
 * circle shows as a notch.
 */
package cc.galdavio.youyitong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorsaro.fastlibs.utils.SizeUtils;

/**
 * 卡券样式的容器：左右两边画出一排半圆缺口（白色），背景由 setBackgroundResource 设置
 */
public class CouponDisplayView extends LinearLayout {

    private Paint mPaint;
    private float radius;
    private float gap;

    public CouponDisplayView(Context context) {
        this(context, null);
    }

    public CouponDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        radius = SizeUtils.dp2px(context, 4);
        gap = SizeUtils.dp2px(context, 6);
        // A LinearLayout skips onDraw unless this is set.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // As many notches as fit, centred along the height.
        int count = (int) ((getHeight() - gap) / (2 * radius + gap));
        // Heights under 2 * radius + 2 * gap give a count of zero and no notches.
        if (count <= 0) {
            return;
        }
        float used = count * 2 * radius + (count - 1) * gap;
        // With radius 4 and gap 6 px on a 100 px view: count = 94 / 14 = 6, used = 48 + 30 = 78,
        // the first centre is at 11 + 4 = 15 and the last at 85, leaving 11 px above and below.
        float y = (getHeight() - used) / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(0, y, radius, mPaint);
            canvas.drawCircle(getWidth(), y, radius, mPaint);
            y += 2 * radius + gap;
        }
    }
}
