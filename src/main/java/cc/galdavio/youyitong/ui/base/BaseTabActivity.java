/*
 * Builds a bottom tab bar from the subclass's names, icons and fragments and hands them to
 * CommonTabLayout, which shows the fragments in the container given by getContainerId().
 */
package cc.galdavio.youyitong.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cc.galdavio.youyitong.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorsaro.fastlibs.entity.TabEntity;
import com.dorsaro.fastlibs.main.view.IMainView;
import com.dorsaro.fastlibs.widget.TintStatusBar;

import java.util.ArrayList;

public abstract class BaseTabActivity extends BaseActivity implements IMainView {

    public CommonTabLayout mTabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabLayout = (CommonTabLayout) findView(R.id.tab_main_tablayout);

        // A zero color means no tint.
        if(getStatusBarColor()!=0){
            TintStatusBar.setStatusBarColor(mContext, getStatusBarColor());
        }

        String[] mTabStrings = getTabNameArray();
        int[] mTabIconSelectIds = getTabSelectedIcon();
        int[] mTabIconUnselectIds = getTabUnselectedIcon();
        ArrayList<Fragment> mFragments = initFragments();

        // No names gives icon-only tabs: text size 0 and 26 by 26 icons.
        if(mTabStrings==null){
            mTabLayout.setTextsize(0);
            mTabLayout.setIconHeight(26);
            mTabLayout.setIconWidth(26);
        }

        setTab();

        // The fragment count drives the loop, so each icon array, and the name array when present,
        // needs at least that many entries; 4 fragments with 3 names fail at index 3.
        for(int i=0, len=mFragments.size(); i<len; i++){
            String name = mTabStrings==null?"":mTabStrings[i];
            mTabEntities.add(new TabEntity(name, mTabIconSelectIds[i], mTabIconUnselectIds[i]));
        }

        mTabLayout.setTabData(mTabEntities, this, getContainerId() , mFragments);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected abstract int getContainerId();
}
