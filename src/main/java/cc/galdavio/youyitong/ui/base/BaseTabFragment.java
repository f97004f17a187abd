/*
 * Sets up a tab bar inside a fragment: it finds the CommonTabLayout in the root view, turns the
 * subclass's names and icons into one tab entry per fragment, and passes the entries, the host
 * activity, getContainerId() and the fragments to the tab layout.
 */
package cc.galdavio.youyitong.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cc.galdavio.youyitong.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorsaro.fastlibs.entity.TabEntity;
import com.dorsaro.fastlibs.main.view.IMainView;

import java.util.ArrayList;

public abstract class BaseTabFragment extends BaseFragment implements IMainView {

    public CommonTabLayout mTabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mTabLayout = (CommonTabLayout) rootView.findViewById(R.id.tab_main_tablayout);

        String[] mTabStrings = getTabNameArray();
        int[] mTabIconSelectIds = getTabSelectedIcon();
        int[] mTabIconUnselectIds = getTabUnselectedIcon();
        ArrayList<Fragment> mFragments = initFragments();

        // Null names give icon-only tabs.
        if(mTabStrings==null){
            mTabLayout.setTextsize(0);
            mTabLayout.setIconHeight(26);
            mTabLayout.setIconWidth(26);
        }

        setTab();

        // Entries append to the field list, which nothing here clears, so a second initView would
        // double the tabs; each array needs an entry per fragment index.
        for(int i=0, len=mFragments.size(); i<len; i++){
            String name = mTabStrings==null?"":mTabStrings[i];
            mTabEntities.add(new TabEntity(name, mTabIconSelectIds[i], mTabIconUnselectIds[i]));
        }

        mTabLayout.setTabData(mTabEntities, getActivity(), getContainerId() , mFragments);

    }


    protected abstract int getContainerId();
}
