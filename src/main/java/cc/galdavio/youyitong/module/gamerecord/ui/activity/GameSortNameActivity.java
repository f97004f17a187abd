/*
 * Hosts three ranking tabs for one machine model: the single-player ranking, the networked ranking
 * and the ticket leaderboard. Each tab is a fragment that gets the same model in its own Bundle.
 * The model arrives as a router field; onCreate injects it before building the bundles, then hands
 * the titles and fragments to the sliding tab layout, which pairs them by index.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.ui.fragment.ConnectNetModelFragment;
import cc.galdavio.youyitong.module.gamerecord.ui.fragment.ScoringSoftFragment;
import cc.galdavio.youyitong.module.gamerecord.ui.fragment.SingleModelFragment;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;

@RouterActivity("gamesortname")
public class GameSortNameActivity extends BaseToolBarActivity {

    public static final int MODE_SINGLE = 1;//单机模式标识
    public static final int MODE_CONNECT = MODE_SINGLE + 1;//联网模式标识

    /**
     * Must stay in the same order, and have the same count, as the fragments added in onCreate.
     */
    private String[] titles = {"  单人模式排名  ", "  联网模式排名  ", "  奖票排行榜  "};
    private ArrayList<Fragment> fragmentList;
    @RouterField("model")
    String model;

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTabLabyout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_gamesort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before getModelRankingBundle; otherwise model is still null in every
        // fragment's arguments.
        Router.inject(this);
        fragmentList = new ArrayList<Fragment>();
        //单人模式排名tab
        fragmentList.add(SingleModelFragment.getInstance(getModelRankingBundle()));
        fragmentList.add(ConnectNetModelFragment.getInstance(getModelRankingBundle()));
        fragmentList.add(ScoringSoftFragment.getInstance(getModelRankingBundle()));
        slidingTabLabyout.setViewPager(viewPager, titles, this, fragmentList);
    }

    /**
     * Creates a new Bundle on each call, so each fragment owns its own arguments under the key
     * "model".
     */
    public Bundle getModelRankingBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        return bundle;
    }
}
