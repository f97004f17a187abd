/*
 * Feeds a ViewPager fragments and their tab titles from two parallel collections passed in once.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with a title each (ScoringSoftFragment's ticket rankings).
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {
    /**
     * Both fields are the caller's own collections, kept without copying. They must be the same
     * length, because getCount uses fragments while getPageTitle indexes titles.
     */
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public ViewpagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if titles is shorter than fragments.
        return titles[position];
    }
}
