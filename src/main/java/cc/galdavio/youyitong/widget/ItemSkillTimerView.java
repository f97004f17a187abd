/*
 * Shows a countdown in list items, with the hours, minutes and seconds left until a target time
 * and a caption saying whether it counts to a start or an end. startTimer sets the target and
 * caption, then schedules a once-per-second tick on a Handler. Each tick reschedules itself,
 * recomputes the remaining time from the wall clock and stops the loop once the target is reached.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.galdavio.youyitong.R;

public class ItemSkillTimerView extends LinearLayout {
    @BindView(R.id.tv_timer_h)
    TextView tvTimerH;
    @BindView(R.id.tv_timer_m)
    TextView tvTimerM;
    @BindView(R.id.tv_timer_s)
    TextView tvTimerS;
    @BindView(R.id.tv_state)
    TextView tvState;
    public static final int STATE_START = 1;
    public static final int STATE_END = 2;
    /**
     * Bound to the Looper of the thread that constructs the view, so every tick runs on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Target time in epoch milliseconds that the countdown runs toward.
     */
    private long startTimeMillis;
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Reposts before updating, so that removeCallbacks in stopTimer cancels this pending
            // tick.
            handler.postDelayed(this, 1000);


            long currentTimeMillis = System.currentTimeMillis();
            // Whole seconds left. For example, 90061 gives d 1, h 1, m 1, s 1 and is shown as
            // 25:01:01, because days are folded into the hour field.
            long l = (startTimeMillis - currentTimeMillis ) / 1000;
            long d = l / (60 * 60 * 24);
            long h = l % (60 * 60 * 24) / (60 * 60);
            long m = (l % (60 * 60) / 60 );
            long s = l % 60;
            // At or past the target the loop stops, though this tick still writes the display.
            if (l <= 0) {
                stopTimer();
            }
            tvTimerH.setText(String.format("%02d", h + d * 24));
            // Negative minutes and seconds after the target are shown as 00.
            tvTimerM.setText(String.format("%02d", m < 0 ? 0 :m));
            tvTimerS.setText(String.format("%02d", s >= 0 ? s : 0));
        }
    };

    public ItemSkillTimerView(Context context) {
        super(context);
        initWithContext(context);
    }

    public ItemSkillTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public ItemSkillTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }


    private void initWithContext(Context context) {
        Log.d("ItemSkillTimerView", "initWithContext");
        LayoutInflater.from(context).inflate(R.layout.skill_time_item_view, this, true);
        ButterKnife.bind(this);
    }

    public void startTimer(long startTimeMillis, int state) {
        Log.d("SkillTimer", "startTimer");
        this.startTimeMillis = startTimeMillis;
        // Any state other than the two constants leaves the caption text unchanged.
        if (state == STATE_START) {
            tvState.setText("距离开始还有");
        } else if(state == STATE_END) {
            tvState.setText("距离结束还有");
        }
        // Clears any pending tick first so that repeated calls never run two loops; the first
        // update appears after one second.
        stopTimer();
        handler.postDelayed(runnable, 1000);
    }
    public void stopTimer() {
        handler.removeCallbacks(runnable);
    }
}
