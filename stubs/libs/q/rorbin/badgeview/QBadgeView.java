// Replacement written for this project for the BadgeView library (q.rorbin.badgeview):
// draws a red round badge with a white number over the top-right corner of the bound view. Binding makes this
// view (a FrameLayout) take the target's place and layout params in its parent and hold the target inside.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a round count badge over the top-right corner of the wrapped target. Here the badge view
 * itself takes the target's place, whereas the library's QBadgeView puts both into a separate
 * container.
 */
public class QBadgeView extends FrameLayout implements Badge {
    private static final int BADGE_COLOR = 0xFFE84E40;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int SHADOW_COLOR = 0x55000000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float density;
    private int badgeNumber;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(BADGE_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        applyShadow();
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalStateException("targetView must be inside a parent view");
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(this, index, params);
        addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        return this;
    }

    @Override
    public Badge setShowShadow(boolean show) {
        this.showShadow = show;
        applyShadow();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.badgeNumber = number;
        invalidate();
        return this;
    }

    private void applyShadow() {
        if (showShadow) {
            backgroundPaint.setShadowLayer(density, 0, density, SHADOW_COLOR);
        } else {
            backgroundPaint.clearShadowLayer();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Negative numbers also hide the badge here, whereas the library shows a plain dot for
        // them.
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = textHeight + 2 * density;
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        float margin = density;
        badgeRect.set(getWidth() - width - margin, margin, getWidth() - margin, margin + height);
        canvas.drawRoundRect(badgeRect, height / 2f, height / 2f, backgroundPaint);
        float baseline = badgeRect.centerY() - (metrics.descent + metrics.ascent) / 2f;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }
}
