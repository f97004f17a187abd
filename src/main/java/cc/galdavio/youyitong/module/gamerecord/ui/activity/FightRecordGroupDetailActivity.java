/*
 * Shows one match record with a single ranking list. initView finds the score-type row, adds a
 * share menu item, builds the list through initRv and creates the presenter. initData registers
 * with EventBus and requests the record, and a GameLogReceiverEvent repeats that request.
 * onGameRecordDetail fills the header, highlights the current user's row and shows the list. It
 * uses the same layout as FightRecordDetailActivity but never touches rv_group2.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.api.NetUtil;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.eb_events.GameLogReceiverEvent;
import cc.galdavio.youyitong.module.gamerecord.adapter.FightRecordDetailAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.GameRecordDetailPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameRecordDetailView;
import cc.galdavio.youyitong.module.util.ViewUtil;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.manager.GlideManager;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The router registers this screen under FIGHTRECORDGROUPDETAIL; its RouterField keys match those
 * of the single-record screen.
 */
@RouterActivity("FIGHTRECORDGROUPDETAIL")
public class FightRecordGroupDetailActivity extends BaseToolBarActivity implements IGameRecordDetailView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    FightRecordDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean isLoadingMore;
    /**
     * game_log_id and Ranking are passed unchanged to every presenter request.
     */
    @RouterField("game_log_id")
    int game_log_id;
    @RouterField("Ranking")
    int Ranking;
    private GameRecordDetailPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must be found before a result arrives, because notifyLayoutVis changes its visibility.
        layout_item_scoringtypesort = findView(R.id.layout_item_scoringtypesort);
        addMenuItem(R.drawable.ic_share, R.drawable.ic_toolbar_share);

        initRv();
        // Built after initRv, so the adapter exists before initData can trigger a result.
        presenter = new GameRecordDetailPresenter(this);
    }


    @BindView(R.id.tv_gamemachinetype)
    TextView tvGamemachinetype;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.tv_fight_mode)
    TextView tvFightMode;
    @BindView(R.id.tv_fight_time)
    TextView tvFightTime;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketeNum;
    @BindView(R.id.tv_Ranking)
    TextView tvRanking;
    @BindView(R.id.tv_fightname)
    TextView tvFightname;

    private void initRv() {
        adapter = new FightRecordDetailAdapter(mContext, new ArrayList<>());
        getLayoutInflater().inflate(R.layout.content_fightrecorddetailrv_hearview, null);

        // When scrolling settles to idle, ViewUtil.isVisBottom reports whether the list's end is
        // on screen and the answer is printed to standard output; onScrolled only defers to super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean aBoolean = ViewUtil.isVisBottom(recyclerView);
                    System.out.println("isvis = " + aBoolean);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Gives the adapter 暂无数据 ("no data") as its empty-state text.
        adapter.setEmptyMessage("暂无数据");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Incremented after each result.
     */
    private int page = 1;

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter.gameRecordDetail(game_log_id, Ranking);
    }

    /**
     * Runs on the main thread, so the presenter is always called from the UI thread; each event
     * re-fetches the same record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCampaignDetailReceiverEvent(GameLogReceiverEvent event) {
        presenter.gameRecordDetail(game_log_id, Ranking);
    }

    @BindView(R.id.iv_usericon)
    ImageView ivUsericon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_item_ticket_num)
    TextView tvItemTicketNum;
    @BindView(R.id.tv_sortnumber)
    TextView tvSortnumber;

    /**
     * Assumes getData is non-null. The header labels are filled first; then the current user's row
     * is copied into the highlighted item and the full list replaces the adapter's rows.
     */
    @Override
    public void onGameRecordDetail(WrapperResult<MGL_DetailsEntity> wrapperResult) {
        MGL_DetailsEntity data = wrapperResult.getData();

        // Each label is a fixed prefix plus the raw value; concatenation turns a null value into
        // "null".
        tvGamemachinetype.setText("游戏机型：" + data.getModel_name());
        tvStorename.setText("所玩门店：" + data.getStore_name());
        tvFightMode.setText("比赛模式：" + data.getPatternName());
        tvFightTime.setText("赛事时间：" + data.getTime());
        tvStoreAddress.setText("门店地址：" + data.getStore_address());
        tvTicketeNum.setText("获得奖票数：" + data.getTicket_num());
        tvRanking.setText("排名：" + data.getRanking());
        tvFightname.setText("赛程：" + data.getAs_name());


        List<MGL_DetailsEntity.RankingBean> rankingList = data.getRankingList();
        if (rankingList != null && rankingList.size() > 0) {
            // Observable.from emits synchronously here, so initLayoutItem completes before
            // setNewData runs.
            Observable.from(rankingList)
                    .filter(new Func1<MGL_DetailsEntity.RankingBean, Boolean>() {
                        @Override
                        public Boolean call(MGL_DetailsEntity.RankingBean rankingBean) {
                            // Only rows whose u_id equals the current user's pass; if none
                            // matches, the highlighted item keeps its previous text.
                            return rankingBean.getU_id() == NetUtil.get_u_id();
                        }
                    })
                    .subscribe(new Action1<MGL_DetailsEntity.RankingBean>() {
                        @Override
                        public void call(MGL_DetailsEntity.RankingBean rankingBean) {
                            initLayoutItem(rankingBean);
                        }
                    });
            adapter.setNewData(rankingList);
        } else {
            // An empty list makes notifyLayoutVis hide the row on a refresh that returns no
            // rankings.
            adapter.setNewData(new ArrayList<MGL_DetailsEntity.RankingBean>());
        }
        notifyLayoutVis();

        page++;

    }

    /**
     * Example: ranking 3 gives "No.3"; appending "" keeps an int ticket count from being taken as
     * a resource id by setText.
     */
    private void initLayoutItem(MGL_DetailsEntity.RankingBean rankingBean) {
        tvSortnumber.setText("No." + rankingBean.getRanking());
        GlideManager.loadRoundImg(rankingBean.getAvatar(), ivUsericon);
        tvUsername.setText(rankingBean.getNickname());
        tvItemTicketNum.setText(rankingBean.getTicket_num() + "");
    }


    /**
     * INVISIBLE keeps the row's space, so the header does not shift when the list is empty.
     */
    private void notifyLayoutVis() {
        if (adapter.getData().size() > 0) {
            layout_item_scoringtypesort.setVisibility(View.VISIBLE);
        } else {
            layout_item_scoringtypesort.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    View layout_item_scoringtypesort;

    @Override
    public GameRecordReposity getReposity() {
        // A new repository is returned on every call.
        return new GameRecordReposity();
    }

    @Override
    protected int getLayout() {
        // Same layout as FightRecordDetailActivity.
        return R.layout.activity_fightrecorddetail;
    }
}
