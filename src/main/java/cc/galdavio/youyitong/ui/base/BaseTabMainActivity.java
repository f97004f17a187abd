/*
 * Main-screen variant of the tab activity: it builds one tab entry per fragment from the
 * subclass's names and icons and shows the fragments in the fixed R.id.tab_main_container. A back
 * press calls quit() instead of the default.
 */
package cc.galdavio.youyitong.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import cc.galdavio.youyitong.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorsaro.fastlibs.entity.TabEntity;
import com.dorsaro.fastlibs.main.view.IMainView;

import java.util.ArrayList;

public abstract class BaseTabMainActivity extends BaseActivity implements IMainView {

    public CommonTabLayout mTabLayout;
    public static final String SAVE_STATE_BTM_TAB_ENTITY = "save_state_tab_entity";
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTabLayout = (CommonTabLayout) findView(R.id.tab_main_tablayout);

        String[] mTabStrings = getTabNameArray();
        int[] mTabIconSelectIds = getTabSelectedIcon();
        int[] mTabIconUnselectIds = getTabUnselectedIcon();
        ArrayList<Fragment> mFragments = initFragments();

        // Without names the tabs show icons only, 26 by 26, with text size 0.
        if(mTabStrings==null){
            mTabLayout.setTextsize(0);
            mTabLayout.setIconHeight(26);
            mTabLayout.setIconWidth(26);
        }

        setTab();

        // Indexes follow the fragment list: with 5 fragments, each icon array needs indices 0 to
        // 4, as does the name array if present.
        for(int i=0, len=mFragments.size(); i<len; i++){
            String name = mTabStrings==null?"":mTabStrings[i];
            mTabEntities.add(new TabEntity(name, mTabIconSelectIds[i], mTabIconUnselectIds[i]));
        }

        // Logs the number of tab entries built.
        Log.d(TAG, "initView"+mTabEntities.size());

        mTabLayout.setTabData(mTabEntities, this, R.id.tab_main_container, mFragments);

    }

    @Override
    public void onBackPressed() {
        quit();
    }
}
