/*
 * Shows a countdown of the hours, minutes and seconds left until a target time. startTimer stores
 * the target and posts a tick on a Handler after one second. Each tick reposts itself, recomputes
 * the remainder from the wall clock and stops the loop once the target is reached; stopTimer
 * cancels the pending tick.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.galdavio.youyitong.R;

public class SkillTimerView extends LinearLayout {
    @BindView(R.id.tv_timer_h)
    TextView tvTimerH;
    @BindView(R.id.tv_timer_m)
    TextView tvTimerM;
    @BindView(R.id.tv_timer_s)
    TextView tvTimerS;
    /**
     * Bound to the Looper of the thread that constructs the view, so the ticks run on that thread.
     */
    private Handler handler = new Handler();
    private long startTimeMillis;
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Reposts first, so that the stopTimer call below can remove this very post.
            handler.postDelayed(this, 1000);


            long currentTimeMillis = System.currentTimeMillis();
            // Seconds left; e.g. 3725 gives h 1, m 2, s 5 and is shown as 01:02:05, with whole
            // days added to the hours as d * 24.
            long l = (startTimeMillis - currentTimeMillis ) / 1000;
            long d = l / (60 * 60 * 24);
            long h = l % (60 * 60 * 24) / (60 * 60);
            long m = (l % (60 * 60) / 60 );
            long s = l % 60;
            // At zero or below, the loop ends after this final display update.
            if (l <= 0) {
                stopTimer();
            }
            tvTimerH.setText(String.format("%02d", h + d * 24));
            tvTimerM.setText(String.format("%02d", m));
            tvTimerS.setText(String.format("%02d", s));
        }
    };

    public SkillTimerView(Context context) {
        super(context);
        initWithContext(context);
    }

    public SkillTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public SkillTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        LayoutInflater.from(context).inflate(R.layout.skill_time, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The target is in epoch milliseconds; the display first changes one second after this call.
     */
    public void startTimer(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
        handler.postDelayed(runnable, 1000);
    }
    public void stopTimer() {
        handler.removeCallbacks(runnable);
    }
}
