/*
 * Hosts the three coupon tabs (usable, used and expired) and supplies each one's label, normal
 * icon, selected icon and list fragment, all for coupon category 3. The label array, both icon
 * arrays and the fragment list line up by index, so adding or moving a tab means changing all four
 * at the same position.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseTabFragment;

import java.util.ArrayList;

public class CouponVoucherFragment extends BaseTabFragment {
    private CouponFragmentFactory couponFragmentFactory;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setTab() {

    }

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

    /**
     * Appends to the mFragments field rather than to a new list, so a second call would leave it
     * holding six fragments.
     */
    @NonNull
    @Override
    public ArrayList<Fragment> initFragments() {
        mFragments.add(CouponFragmentFactory.newEnableFragment(3));
        mFragments.add(CouponFragmentFactory.newEmploymentFragment(3));
        mFragments.add(CouponFragmentFactory.newPastFragment(3));
        return mFragments;
    }

    @Override
    protected int getContainerId() {
        return R.id.tab_voucher_fragment_container;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_voucher;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }
}
