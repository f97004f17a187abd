/*
 * Pull-to-refresh header for SwipeToLoadLayout that shows a status text and a frame animation.
 * While the user pulls, onMove switches the text between the pull prompt and the release prompt,
 * using the header height read in initD as the threshold. onRefresh shows the loading text and
 * starts the animation. onRelease, onComplete and onReset stop the animation and rewind it to its
 * first frame. The child views are looked up in onFinishInflate, so the header must be inflated
 * from XML that contains them before any callback arrives.
 */
package cc.galdavio.youyitong.sflview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.R;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class JdRefreshHeaderView extends RelativeLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private ImageView refreshAnim;
    private AnimationDrawable mHeaderChrysanthemumAd;//刷新动画
    private TextView mHeaderStatusTv;
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "加载中...";
    private Animation mTwinkleAnim;
    /**
     * Pixel threshold for the release prompt. With a height of 60, a pull of 61 shows the release
     * text, 59 shows the pull text, and exactly 60 leaves the text unchanged.
     */
    private int mHeaderHeight;

    public JdRefreshHeaderView(Context context) {
        super(context);
        initD();
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initD();
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initD();
    }

    void initD() {
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.jd_efresh_header_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mHeaderStatusTv = (TextView) findViewById(R.id.tv_normal_refresh_header_status);
        refreshAnim = (ImageView) findViewById(R.id.iv_refresh);
        refreshAnim.setImageResource(R.drawable.refresh_anim);
        // The cast requires refresh_anim to be an animation-list drawable; any other drawable type
        // fails here with a ClassCastException.
        mHeaderChrysanthemumAd = (AnimationDrawable) refreshAnim.getDrawable();
        mHeaderStatusTv.setText(mPullDownRefreshText);
    }

    @Override
    public void onRefresh() {
        mHeaderStatusTv.setText(mRefreshingText);
        mHeaderChrysanthemumAd.start();
    }

    @Override
    public void onPrepare() {
        mHeaderStatusTv.setText(mPullDownRefreshText);
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // Text changes only while a drag is in progress, not while the layout scrolls back on its
        // own after completion.
        if (!isComplete) {
            if (yScrolled > mHeaderHeight) {
                mHeaderStatusTv.setText(mReleaseRefreshText);
            } else if (yScrolled < mHeaderHeight) {
                mHeaderStatusTv.setText(mPullDownRefreshText);
            }
        }
    }

    @Override
    public void onRelease() {

        if (mHeaderChrysanthemumAd.isRunning()) {
            mHeaderChrysanthemumAd.stop();
        }
        // Rewinding to frame 0 makes the next refresh start the animation from its first frame
        // instead of where it stopped.
        mHeaderChrysanthemumAd.selectDrawable(0);

    }

    @Override
    public void onComplete() {
        if (mHeaderChrysanthemumAd.isRunning()) {
            mHeaderChrysanthemumAd.stop();
        }
        mHeaderChrysanthemumAd.selectDrawable(0);


        mHeaderStatusTv.setText(mPullDownRefreshText);
    }

    @Override
    public void onReset() {
        if (mHeaderChrysanthemumAd.isRunning()) {
            mHeaderChrysanthemumAd.stop();
        }
        mHeaderChrysanthemumAd.selectDrawable(0);
        mHeaderStatusTv.setText(mPullDownRefreshText);
    }
}
