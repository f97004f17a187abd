// Replacement for FlycoTabLayout (com.flyco.tablayout), a library no registry serves here; written for this project.
package com.flyco.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/** Adds all fragments to one container and shows only the current one. */
class FragmentChangeManager {
    private final FragmentManager mFragmentManager;
    private final ArrayList<Fragment> mFragments;
    private int mCurrentTab;

    FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        this.mFragmentManager = fm;
        this.mFragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerViewId, fragment);
            ft.hide(fragment);
        }
        ft.commit();
        setFragments(0);
    }

    /**
     * An index outside the list is ignored here, leaving every fragment and the current tab as
     * they were; the library's version has no such check.
     */
    void setFragments(int index) {
        if (index < 0 || index >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
        mCurrentTab = index;
    }

    int getCurrentTab() {
        return mCurrentTab;
    }
}
