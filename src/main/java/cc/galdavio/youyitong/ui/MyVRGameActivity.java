/*
 * Shows the user's VR game orders in four status tabs, built from the factory's fragments in the
 * same order as titletArray. initview injects posion, sets up the pager and tab strip, and opens
 * on tab posion when it is above 0. initData then raises the pager's off-screen limit to 4.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MypackageViewPagerAdapter;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.ui.fragment.MyVROrderFragmentFactory;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("my_vr")
public class MyVRGameActivity extends BaseToolBarActivity {
    @BindView(R.id.tl_my_vr)
    TabLayout tlMyVr;
    @BindView(R.id.vp_my_vr)
    ViewPager vpMyVr;
    /**
     * Injected by the router; 0, the first tab, when not passed.
     */
    @RouterField("posion")
    private int posion;

    private MyVROrderFragmentFactory myVROrderFragmentFactory;
    private List<Fragment> fragments;
    private MypackageViewPagerAdapter mypackageViewPagerAdapter;
    /**
     * Four titles, matching the four fragments added in initview.
     */
    private String[] titletArray = {"可使用", "待付款", "已使用", "已退款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }
    private void initview() {
        Router.inject(this);
        myVROrderFragmentFactory = new MyVROrderFragmentFactory();
        fragments = new ArrayList<>();
        fragments.add(myVROrderFragmentFactory.newEnableFragment());
        fragments.add(myVROrderFragmentFactory.newObligationFragment());
        fragments.add(myVROrderFragmentFactory.newEmploymentFragment());
        fragments.add(myVROrderFragmentFactory.newRefundFragment());
        mypackageViewPagerAdapter = new MypackageViewPagerAdapter(getSupportFragmentManager(), fragments, titletArray);
        // With four tabs, a limit of 3 already retains every other page from any tab.
        vpMyVr.setOffscreenPageLimit(3);
        vpMyVr.setAdapter(mypackageViewPagerAdapter);
        tlMyVr.setupWithViewPager(vpMyVr);
        if(posion>0) {
            vpMyVr.setCurrentItem(posion);
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // The limit of 4 also retains every page; whichever of the two calls runs last sets the
        // value.
        vpMyVr.setOffscreenPageLimit(4);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_my_vr;
    }

}
