/*
 * Hosts four pages of ScoringTypeSortFragment. Each page is built with the model and a DATE_TYPE
 * taken from MACHINE_TYPE at the same position. Four buttons and the ViewPager are kept in step
 * through selectPage: swiping reaches it through the page listener, and tapping a button reaches
 * it through onClick. selectPage styles the buttons and moves the pager only when the position
 * differs.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.adapter.ViewpagerAdapter;
import cc.galdavio.youyitong.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ScoringSoftFragment extends BaseFragment {

    private String model;

    public static final int MACHINE_DAY = 1;
    public static final int MACHINE_WEEK = 2;
    public static final int MACHINE_MONTH = 3;
    public static final int MACHINE_TMONTH = 4;

    /**
     * Indexed by page position in genyFragments, so it needs at least as many entries as
     * titleViews has buttons, which is four.
     */
    public static final int MACHINE_TYPE[] = {MACHINE_DAY, MACHINE_WEEK, MACHINE_MONTH, MACHINE_TMONTH};

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    ArrayList<Fragment> fragmentList;

    @BindViews({R.id.btn_day, R.id.btn_week, R.id.btn_month, R.id.btn_tmonth})
    List<Button> titleViews;

    /**
     * One title per page, in the same order as the buttons and MACHINE_TYPE.
     */
    private String titles[] = new String[]{"  全部机台  ", "  在线机台  ", "  离线机台  ", "  禁用机台  "};

    public static ScoringSoftFragment getInstance(Bundle bundle) {
        ScoringSoftFragment listFragment = new ScoringSoftFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.framgment_scoringsoft;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        model = getArguments().getString("model");
        // Needs model to be read first, because each page's arguments copy it. It also relies on
        // titleViews already being bound, since that list sets the page count.
        genyFragments();
        viewPager.setAdapter(new ViewpagerAdapter(getChildFragmentManager(), fragmentList, this.titles));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first button. The pager is already on page 0, so the position check
        // inside selectPage skips moving it.
        selectPage(0);
    }

    private void selectPage(int position) {
        // The selected button is disabled and shown in white, so tapping it again does nothing.
        // Every other button is enabled and shown in the text_title_3 color.
        for (int i = 0; i < titleViews.size(); i++) {
            if (position == i) {
                titleViews.get(i).setEnabled(false);
                titleViews.get(i).setTextColor(Color.WHITE);
            } else {
                titleViews.get(i).setEnabled(true);
                titleViews.get(i).setTextColor(getResources().getColor(R.color.text_title_3));
            }
        }

        // This guard ends the loop between the pager and the buttons. Tapping the third button on
        // page 0 sets item 2, which fires onPageSelected(2). That call re-enters here, finds the
        // position already current, and stops.
        if (position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
    }

    @OnClick({R.id.btn_day, R.id.btn_week, R.id.btn_month, R.id.btn_tmonth})
    public void onClick(View view) {
        int selectIndex = getSelectedViewPosition(view);
        selectPage(selectIndex);
    }

    private void genyFragments() {
        fragmentList = new ArrayList<>();
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            Bundle bundle = new Bundle();
            // Position i takes MACHINE_TYPE[i], so the third page gets MACHINE_MONTH, which is 3.
            bundle.putInt("DATE_TYPE", MACHINE_TYPE[i]);
            bundle.putString("model", model);
            Fragment fragment = ScoringTypeSortFragment.getInstance(bundle);
            fragmentList.add(fragment);
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * 获取点击的view 对应的位置
     */
    private int getSelectedViewPosition(View view) {
        // Falls back to 0 when the view is not one of the buttons, which selects the first page.
        int index = 0;
        for (int i = 0; i < titleViews.size(); i++) {
            if (view == titleViews.get(i)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }
}
