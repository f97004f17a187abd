/*
 * Lets each row slide left by rightViewWidth pixels. Down records the start point and touched row,
 * and closes an open row if another row is touched. Move decides once per gesture whether it is a
 * horizontal swipe, and if so scrolls the row's content. Up snaps the row fully open or shut.
 * openRow holds the one row that may stay open.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows are wider than the list by getRightViewWidth() pixels: swiping a row to the
 * left shows its right part (e.g. a delete button), swiping it back or touching another row hides
 * it again. A swipe is no click.
 */
public class SwipeListView extends ListView {

	/**
	 * 80dp in pixels: 160 pixels at density 2.
	 */
	private final int rightViewWidth;
	private final int touchSlop;
	private float downX;
	private float downY;
	private View touchedRow;
	private View openRow;
	private boolean swiping;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				swiping = false;
				// pointToPosition gives an adapter position; subtracting the first visible
				// position turns it into a child index.
				int position = pointToPosition((int) downX, (int) downY);
				touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
				// Touching any other row, or empty space, shuts the open row at once.
				if (openRow != null && openRow != touchedRow) {
					openRow.scrollTo(0, 0);
					openRow = null;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				// A swipe starts only once the finger has moved past the touch slop and more
				// sideways than up or down.
				if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop
						&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					swiping = true;
					// A cancel sent to ListView ends its own press and scroll handling, so the row
					// does not register a click.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					// An open row starts from rightViewWidth. With 160 pixels, dragging an open
					// row 100 pixels right gives 160 - 100 = 60; the result is held between 0 and
					// 160.
					int start = touchedRow == openRow ? rightViewWidth : 0;
					touchedRow.scrollTo((int) Math.max(0, Math.min(rightViewWidth, start - dx)), 0);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					swiping = false;
					// Snaps at half: above 80 of 160 pixels the row opens fully, otherwise it
					// closes.
					boolean open = touchedRow.getScrollX() > rightViewWidth / 2;
					touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
					openRow = open ? touchedRow : null;
					// The ending event of a swipe is not passed to ListView, so it cannot become a
					// click.
					return true;
				}
				break;
			default:
				break;
		}
		// Every event not taken by a swipe goes to ListView unchanged.
		return super.onTouchEvent(ev);
	}
}
