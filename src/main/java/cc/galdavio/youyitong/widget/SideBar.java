/*
 * Draws the 27 index letters top to bottom and turns touches into letter events. onDraw gives each
 * letter an equal slice of the height and bolds the chosen one; onTouchEvent maps the touch height
 * to a slice, records it in choose, tells the listeners, and redraws. The two listener types are
 * optional and kept apart: only OnChooseLetterChangedListener hears that the finger was lifted.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排A-Z和#，手指按住或滑过某个字母时通知监听者，抬起时通知不再选中
 */
public class SideBar extends View {
    /**
     * The row order on screen and the index found by touch both follow this array.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter; -1 means none.
     */
    private int choose = -1;
    private OnChooseLetterChangedListener onChooseLetterChangedListener;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Both setters share a name; which one runs depends on the listener's type, and both kinds can
     * be set at once.
     */
    public void setOnTouchingLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.onChooseLetterChangedListener = listener;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 540-pixel-high bar gives 20 pixels a row; "C" at index 2 has its baseline at
        // 40 + 15 = 55.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == choose);
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 110 on a 540-pixel bar gives 110 / 540 * 27 = 5.5, cast to 5, "F". A touch
        // a little above the top also maps to 0, since the cast rounds toward zero.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            // Lifting or cancelling clears the highlight and reports it only to the choose
            // listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (onChooseLetterChangedListener != null) {
                    onChooseLetterChangedListener.onNoChooseLetter();
                }
                invalidate();
                break;
            default:
                // Down and move events alike: a letter is reported only when it differs from the
                // current one, and touches below the last row are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onChooseLetterChangedListener != null) {
                        onChooseLetterChangedListener.onChooseLetter(LETTERS[index]);
                    }
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Taking every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
