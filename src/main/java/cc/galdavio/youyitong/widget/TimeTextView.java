package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 秒杀倒计时：显示距开始的剩余时间，每秒更新；setTimes 给出服务器时间和开始时间（秒），
 * run() 开始计时
 */
public class TimeTextView extends AppCompatTextView implements Runnable {

    private long secondsLeft;
    private boolean run;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param serverTime the server's time now, in seconds since 1970
     * @param startTime  when the flash sale starts, in seconds since 1970
     */
    public void setTimes(long serverTime, long startTime) {
        secondsLeft = Math.max(0, startTime - serverTime);
        showTime();
    }

    public boolean isRun() {
        return run;
    }

    /** Starts the countdown; afterwards each call is one tick of it, a second after the last. */
    @Override
    public void run() {
        removeCallbacks(this);
        if (run && secondsLeft > 0) {
            secondsLeft--;
        }
        showTime();
        if (secondsLeft > 0) {
            run = true;
            postDelayed(this, 1000);
        } else {
            run = false;
        }
    }

    private void showTime() {
        if (secondsLeft <= 0) {
            setText("秒杀进行中");
            return;
        }
        long days = secondsLeft / 86400;
        long hours = secondsLeft % 86400 / 3600;
        long minutes = secondsLeft % 3600 / 60;
        long seconds = secondsLeft % 60;
        if (days > 0) {
            setText(String.format("距开始 %d天%02d:%02d:%02d", days, hours, minutes, seconds));
        } else {
            setText(String.format("距开始 %02d:%02d:%02d", hours, minutes, seconds));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        run = false;
        super.onDetachedFromWindow();
    }
}
