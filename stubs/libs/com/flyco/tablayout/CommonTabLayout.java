// Replacement for FlycoTabLayout (com.flyco.tablayout), a library no registry serves here; written for this project.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width tabs, each an icon above a title. The selected tab shows its selected icon
 * and the selected text colour. With setTabData(…, activity, containerId, fragments) a tab switch
 * also shows the tab's fragment in the container and hides the others.
 */
public class CommonTabLayout extends FrameLayout implements View.OnClickListener {
    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private FragmentChangeManager mFragmentChangeManager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    /** sp; 0 hides the titles */
    private float mTextsize = 13;
    /** dp; 0 keeps the icon's own size */
    private float mIconWidth;
    private float mIconHeight;
    private int mTextSelectColor;
    private int mTextUnselectColor = Color.parseColor("#999999");

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads none of the tl_ layout attributes from XML. Sizes are
     * set only through the setters below, and the selected title colour is the theme's
     * colorPrimary (or #333333 when the theme has none).
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSelectColor = resolveColorPrimary(context, Color.parseColor("#333333"));
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The library's public setTabData(ArrayList) throws IllegalStateException on a null or empty
     * list. This one is private here, and null or empty just leaves the row without tabs.
     */
    private void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    /** Sets the tabs and lets a tab switch show fragments.get(tab) in the container of the activity. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentChangeManager = new FragmentChangeManager(fa.getSupportFragmentManager(), containerViewId, fragments);
        mCurrentTab = 0;
        setTabData(tabEntitys);
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(this);

            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                    mIconWidth > 0 ? dp2px(mIconWidth) : LinearLayout.LayoutParams.WRAP_CONTENT,
                    mIconHeight > 0 ? dp2px(mIconHeight) : LinearLayout.LayoutParams.WRAP_CONTENT);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.addView(icon, iconLp);

            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(mTabEntitys.get(i).getTabTitle());
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp2px(2.5f);
            if (mTextsize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextsize);
            } else {
                title.setVisibility(GONE);
            }
            tab.addView(title, titleLp);

            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabSelection(mCurrentTab);
    }

    /**
     * Selection shows only as the icon, the title colour and the selected state. Unlike the
     * library's CommonTabLayout, no indicator line is drawn.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            CustomTabEntity entity = mTabEntitys.get(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tab.setSelected(selected);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mCurrentTab != position) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    /** Selects a tab (and shows its fragment) without calling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        if (mFragmentChangeManager != null) {
            mFragmentChangeManager.setFragments(currentTab);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /** Title text size in sp; 0 hides the titles. */
    public void setTextsize(float textsize) {
        this.mTextsize = textsize;
        notifyDataSetChanged();
    }

    /** Icon width in dp; 0 keeps the icon's own width. */
    public void setIconWidth(float iconWidth) {
        this.mIconWidth = iconWidth;
        notifyDataSetChanged();
    }

    /** Icon height in dp; 0 keeps the icon's own height. */
    public void setIconHeight(float iconHeight) {
        this.mIconHeight = iconHeight;
        notifyDataSetChanged();
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    static int resolveColorPrimary(Context context, int fallback) {
        int attr = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        if (attr == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, fallback);
        a.recycle();
        return color;
    }
}
