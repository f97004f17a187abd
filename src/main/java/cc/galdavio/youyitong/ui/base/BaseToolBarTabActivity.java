/*
 * Base activity for a toolbar screen whose body is a tab bar switching between fragments. initView
 * builds one tab entry per fragment from the names and the selected and unselected icon ids the
 * subclass supplies. It then hands the entries, the fragments and the container id to the tab
 * layout, which shows the selected tab's fragment in that container.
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

public abstract class BaseToolBarTabActivity extends BaseToolBarActivity implements IMainView {


    public CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabLayout = (CommonTabLayout) findView(R.id.tab_main_tablayout);
        // A status bar color of 0 leaves the status bar untinted.
        if (getStatusBarColor() != 0) {
            TintStatusBar.setStatusBarColor(mContext, getStatusBarColor());
        }

        String[] itemName = getTabNameArray();
        int[] selectIcon = getTabSelectedIcon();
        int[] unselectIcon = getTabUnselectedIcon();
        ArrayList<Fragment> fragments = initFragments();
        // With no names the tabs become icon-only: the text size is 0 and the icons are 26 by 26.
        if (itemName == null) {
            mTabLayout.setTextsize(0);
            mTabLayout.setIconHeight(26);
            mTabLayout.setIconWidth(26);
        }
        setTab();
        // The loop runs over the fragments, so both icon arrays, and the name array when given,
        // need at least as many entries. For example, three fragments read indices 0 to 2 of each
        // array.
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            String name = itemName == null ? "" : itemName[i];
            int selectIconRes = selectIcon[i];
            int unselectIconRes = unselectIcon[i];
            mTabEntities.add(new TabEntity(name, selectIconRes, unselectIconRes));
        }
        mTabLayout.setTabData(mTabEntities, this, getContainerId(), fragments);
    }

    /**
     * if container id change, please rewrite this method.
     *
     * @return tab content (fragment) container view id
     */
    abstract protected int getContainerId();
}
