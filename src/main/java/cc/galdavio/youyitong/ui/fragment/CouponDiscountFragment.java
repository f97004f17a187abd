/*
 * Tab fragment with the same three coupon tabs (usable, used and expired) and the same icons as
 * CouponCashFragment. It differs in its own layout and container, and its child fragments are
 * built with a different argument. The tab names, both icon arrays and the fragment list line up
 * by position.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseTabFragment;

import java.util.ArrayList;

public class CouponDiscountFragment extends BaseTabFragment {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CouponFragmentFactory couponFragmentFactory;

    @Override
    public String[] getTabNameArray() {
        return new String[]{"可使用", "已使用", "已过期"};
    }

    @NonNull
    @Override
    public int[] getTabUnselectedIcon() {
        return new int[]{R.drawable.ic_coupon_useable, R.drawable.ic_coupon_use, R.drawable.ic_coupon_pass};
    }

    @NonNull
    @Override
    public int[] getTabSelectedIcon() {
        return new int[]{R.drawable.ic_coupon_useable_checked, R.drawable.ic_coupon_use_checked, R.drawable.ic_coupon_pass_checked};
    }

    @NonNull
    @Override
    public ArrayList<Fragment> initFragments() {
        // The factory receives 2 for every tab here, against 1 in CouponCashFragment. Repeated
        // calls keep appending to the same field list and return that list.
        mFragments.add(couponFragmentFactory.newEnableFragment(2));
        mFragments.add(couponFragmentFactory.newEmploymentFragment(2));
        mFragments.add(couponFragmentFactory.newPastFragment(2));
        return mFragments;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    protected int getContainerId() {
        // This container id belongs with the fragment_coupon_discount layout returned by getLayout
        // below.
        return R.id.tab_diacount_fragment_container;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon_discount;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    public void setTab() {

    }
}
