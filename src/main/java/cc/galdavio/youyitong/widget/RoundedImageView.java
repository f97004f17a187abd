/*
 * Clips the drawn content to a circle centered in the view, whose diameter is the shorter side.
 * onDraw builds the circle path, clips the canvas to it, lets the image draw, then restores the
 * canvas.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：内容裁剪为视图内最大的圆
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Reused on every draw instead of allocated per frame; reset clears the previous circle.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // With a zero width or height nothing of the image is drawn.
        if (size <= 0) {
            return;
        }
        // Centers a square of side size: a 200x100 view gets bounds (50, 0, 150, 100), a circle of
        // diameter 100.
        bounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        clipPath.reset();
        clipPath.addOval(bounds, Path.Direction.CW);
        // Saving and restoring to this count keeps the clip from limiting anything drawn after
        // this view's content.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
