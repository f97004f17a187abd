/*
 * Shows three coupon categories as segments of a tab bar. Each segment is backed by its own
 * fragment, which the tab layout shows in the tab_main_container view.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.ui.fragment.CouponCashFragment;
import cc.galdavio.youyitong.ui.fragment.CouponDiscountFragment;
import cc.galdavio.youyitong.ui.fragment.CouponVoucherFragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.rallaria.router.RouterActivity;

import java.util.ArrayList;

/**
 * 我的优惠券
 */
@RouterActivity("my_coupon")
public class MyCouponActivity extends BaseToolBarActivity {
    @BindView(R.id.segment_tab_layout)
    SegmentTabLayout segmentTabLayout;

    /**
     * Titles and fragments are matched by index, so fragments must be added in the same order as
     * mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"优惠券", "现金券", "体验券"};


    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.add(new CouponDiscountFragment());
        mFragments.add(new CouponCashFragment());
        mFragments.add(new CouponVoucherFragment());
        // Called after all three fragments are added and after super.onCreate has provided
        // segmentTabLayout; the tab layout places the fragments into tab_main_container.
        segmentTabLayout.setTabData(mTitles, this, R.id.tab_main_container, mFragments);
    }
}
