// Replacement for FlycoTabLayout (com.flyco.tablayout), a library no registry serves here; written for this project.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A segmented control: titles side by side in one rounded, outlined box; the selected segment is
 * filled. A tap on a segment shows the matching fragment in the container and hides the others.
 */
public class SegmentTabLayout extends FrameLayout implements View.OnClickListener {
    private final LinearLayout mTabsContainer;
    private FragmentChangeManager mFragmentChangeManager;
    private int mCurrentTab;
    private final int mIndicatorColor;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, the tl_ XML attributes are ignored. The colour is the theme's
     * colorPrimary (or #222831), and the corner, stroke, padding and text size are fixed.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorColor = CommonTabLayout.resolveColorPrimary(context, Color.parseColor("#222831"));
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp2px(4));
        frame.setStroke(dp2px(1), mIndicatorColor);
        frame.setColor(Color.TRANSPARENT);
        mTabsContainer.setBackgroundDrawable(frame);
        int stroke = dp2px(1);
        mTabsContainer.setPadding(stroke, stroke, stroke, stroke);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Sets the segment titles; a segment switch shows fragments.get(segment) in the container. */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentChangeManager = new FragmentChangeManager(fa.getSupportFragmentManager(), containerViewId, fragments);
        mCurrentTab = 0;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(dp2px(12), 0, dp2px(12), 0);
            tab.setTag(i);
            tab.setOnClickListener(this);
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabSelection(mCurrentTab);
    }

    /**
     * Only a tap on another segment does anything. The library also tells an OnTabSelectListener
     * of a select or reselect, but this stub has no listener.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position != mCurrentTab) {
            mCurrentTab = position;
            updateTabSelection(position);
            mFragmentChangeManager.setFragments(position);
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.WHITE : mIndicatorColor);
            tab.setBackgroundColor(selected ? mIndicatorColor : Color.TRANSPARENT);
            tab.setSelected(selected);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
