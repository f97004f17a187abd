/*
 * ImageView that derives its height from its measured width and a ratio read from the percent
 * styleable attribute; the ratio defaults to 1.0, which gives a square.
 */
package cc.galdavio.youyitong.module.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;

public class SquarPercentImageView extends ImageView {

    /**
     * Width-to-height ratio; it stays 0 when the view is built by the code-only constructor, and 0
     * leaves the parent's height spec unchanged.
     */
    private float percent;

    public SquarPercentImageView(Context context) {
        super(context);
    }

    public SquarPercentImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.percent);
        if (typedArray != null) {
            initData(typedArray);
            typedArray.recycle();
        }
    }

    public SquarPercentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.percent);
        if (typedArray != null) {
            initData(typedArray);
            typedArray.recycle();
        }
    }

    private void initData(TypedArray typedArray) {
        // Index 0 is the first attribute in R.styleable.percent; 1.0 is used when the layout
        // leaves it out.
        percent = typedArray.getFloat(0, 1.0f);
    }

    // height = width / percent, keeping the width's measure mode
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // A width of EXACTLY 300 with percent 1.5 gives a height of EXACTLY 200, and with 0.5 gives
       // 600; the int cast truncates, so 301 / 2.0 gives 150.
       super.onMeasure(widthMeasureSpec, percent!=0.0f?(View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec)/percent),View.MeasureSpec.getMode(widthMeasureSpec))):heightMeasureSpec);
    }
}
