/*
 * Shows the user's packages in five tabs, one for each status. initview, called after
 * super.onCreate, injects posion, creates one fragment per tab from the factory and hands them
 * with titletArray to a pager adapter. The tab strip follows the pager, which opens on tab posion
 * when that is above 0.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MypackageViewPagerAdapter;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.ui.fragment.MyPackageFragmentFactory;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("my_package")
public class MyPackageActivity extends BaseToolBarActivity {

    /** The way in of the older screens. */
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, MyPackageActivity.class);
    }

    @BindView(R.id.tl_my_package)
    TabLayout tlMyPackage;
    @BindView(R.id.vp_my_package)
    ViewPager vpMyPackage;
   /**
    * Filled by Router.inject; it stays 0, the first tab, when the caller passes nothing.
    */
   @RouterField("posion")
   private int posion;
    private MyPackageFragmentFactory myPackageFragmentFactory;
    private List<Fragment> fragments;
    private MypackageViewPagerAdapter mypackageViewPagerAdapter;
    /**
     * Title order must match the order in which initview adds the fragments.
     */
    private String[] titletArray = {"可使用", "待付款", "已使用", "已过期", "已退款"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initview() {
        Router.inject(this);
        myPackageFragmentFactory = new MyPackageFragmentFactory();
        fragments = new ArrayList<>();
        fragments.add(myPackageFragmentFactory.newEnableFragment());
        fragments.add(myPackageFragmentFactory.newObligationFragment());
        fragments.add(myPackageFragmentFactory.newEmploymentFragment());
        fragments.add(myPackageFragmentFactory.newPastFragment());
        fragments.add(myPackageFragmentFactory.newRefundFragment());
        mypackageViewPagerAdapter = new MypackageViewPagerAdapter(getSupportFragmentManager(), fragments, titletArray);
        // Keeps up to three pages on each side alive, so from the middle tab all five are
        // retained.
        vpMyPackage.setOffscreenPageLimit(3);
        vpMyPackage.setAdapter(mypackageViewPagerAdapter);
        tlMyPackage.setupWithViewPager(vpMyPackage);
        // 0 is skipped because the pager already starts on the first tab.
        if(posion>0) {
            vpMyPackage.setCurrentItem(posion);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_package;
    }

}
