package cc.galdavio.youyitong.ui.base;

import android.view.MotionEvent;

/**
 * Activity closed by swiping back: a drag that starts at the left edge and moves right over a
 * third of the screen's width, further than it moves up or down, finishes it.
 */
public abstract class BaseSwipeActivity extends BaseActivity {

    /** Width of the left edge where the swipe must start, in dp. */
    private static final int EDGE_DP = 24;

    private boolean tracking;
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= EDGE_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > dy) {
                        finish();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
