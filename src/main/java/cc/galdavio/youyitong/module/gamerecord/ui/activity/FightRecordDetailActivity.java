/*
 * Shows one match record: the header text views are filled from an MGL_DetailsEntity, then either
 * a single ranking list or two team lists are shown, depending on isSingleFight. initView finds
 * the score-type row, adds a share menu item, builds both adapters through initRv and creates the
 * presenter. initData then registers with EventBus and asks that presenter for the record, so it
 * relies on initView having run first. Results return through onGameRecordDetail. A
 * GameLogReceiverEvent repeats the same request, and onDestroy unregisters from the bus.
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
import cc.galdavio.youyitong.module.gamerecord.model.GroupFightBean;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.GameRecordDetailPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameRecordDetailView;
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
 * The router registers this screen under FIGHTRECORDDETAIL; the RouterField keys below name the
 * two ints it is opened with.
 */
@RouterActivity("FIGHTRECORDDETAIL")
public class FightRecordDetailActivity extends BaseToolBarActivity implements IGameRecordDetailView {

    /**
     * Holds the single ranking list in single mode, or the first team's list in team mode.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared by both modes; setNewData replaces its rows on each result, so a refresh never
     * appends.
     */
    FightRecordDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean isLoadingMore;
    /**
     * game_log_id and Ranking are passed unchanged to every presenter request, including
     * refreshes.
     */
    @RouterField("game_log_id")
    int game_log_id;
    @RouterField("Ranking")
    int Ranking;
    private GameRecordDetailPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Looked up by id rather than bound; it must be set before any result arrives, because
        // both branches of onGameRecordDetail change its visibility.
        layout_item_scoringtypesort = findView(R.id.layout_item_scoringtypesort);
        addMenuItem(R.drawable.ic_share, R.drawable.ic_toolbar_share);

        initRv();
        // Created after the adapters exist, so a result can never reach a null adapter.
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
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The second team gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        rv_group2.setLayoutManager(new LinearLayoutManager(mContext));
        group2Adapter = new FightRecordDetailAdapter(mContext, new ArrayList<>());
        rv_group2.setAdapter(group2Adapter);
    }

    /**
     * Starts at 1 and is incremented after each result that gets past the early return in team
     * mode.
     */
    private int page = 1;

    @Override
    protected void initData() {
        super.initData();
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter.gameRecordDetail(game_log_id, Ranking);
    }

    /**
     * Runs on the main thread, so the presenter is always called from the UI thread; each event
     * re-fetches the same record and redraws the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCampaignDetailReceiverEvent(GameLogReceiverEvent event) {
        presenter.gameRecordDetail(game_log_id,Ranking);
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
     * Shown only for the second team; in single mode nothing is set on it.
     */
    @BindView(R.id.rv_group2)
    RecyclerView rv_group2;

    private FightRecordDetailAdapter group2Adapter;

    /**
     * Assumes getData is non-null. In single mode the current user's row is copied into the
     * highlighted item and the full list goes to the adapter; in team mode the first two teams
     * each get a header plus their rows. Example: with one team, only the first list is filled and
     * group2Adapter keeps what it had before.
     */
    @Override
    public void onGameRecordDetail(WrapperResult<MGL_DetailsEntity> wrapperResult) {
        MGL_DetailsEntity data = wrapperResult.getData();
        initFaceInfo(data);
        if (data.isSingleFight()) {
            List<MGL_DetailsEntity.RankingBean> rankingList = data.getRankingList();
            if (rankingList != null && rankingList.size() > 0) {
                // With no scheduler, Observable.from emits synchronously, so initLayoutItem
                // finishes before setNewData runs.
                Observable.from(rankingList).filter(new Func1<MGL_DetailsEntity.RankingBean, Boolean>() {
                    @Override
                    public Boolean call(MGL_DetailsEntity.RankingBean rankingBean) {
                        // Only the current user's row passes; if several match, the last one wins,
                        // and if none matches, the highlighted item keeps its previous text.
                        return rankingBean.getU_id() == NetUtil.get_u_id();
                    }
                }).subscribe(new Action1<MGL_DetailsEntity.RankingBean>() {
                    @Override
                    public void call(MGL_DetailsEntity.RankingBean rankingBean) {
                        initLayoutItem(rankingBean);
                    }
                });
                adapter.setNewData(rankingList);
            } else {
                // An empty list lets notifyLayoutVis see size 0 and hide the row.
                adapter.setNewData(new ArrayList<MGL_DetailsEntity.RankingBean>());
            }
            notifyLayoutVis();
        } else {//分组的

            // The highlighted row does not apply to teams; GONE also frees its space.
            layout_item_scoringtypesort.setVisibility(View.GONE);
            List<GroupFightBean> teamRankingList = data.getTeamRankingList();
            // The header was already filled; returning leaves both lists and page as they were.
            if (teamRankingList == null || teamRankingList.size() == 0)return;

            List<MGL_DetailsEntity.RankingBean> rankingList1 = teamRankingList.get(0).getLog();
            // Headers are cleared first so that repeated refresh events do not stack a second
            // header on the list.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(getGroupHeaderView(teamRankingList.get(0)));
            adapter.setNewData(rankingList1);

            // Only the first two teams are shown; any later entries are ignored.
            if (teamRankingList.size()>1){
            List<MGL_DetailsEntity.RankingBean> rankingList2 = teamRankingList.get(1).getLog();
            group2Adapter.removeAllHeaderView();
            group2Adapter.addHeaderView(getGroupHeaderView(teamRankingList.get(1)));
            group2Adapter.setNewData(rankingList2);
            }


        }

        page++;

    }

    /**
     * Builds a team header with rank ("排名：", ranking), team name and total score ("总分：", total).
     * It is inflated with no parent, so the adapter controls its placement.
     */
    private View getGroupHeaderView(GroupFightBean item) {
        View view = getLayoutInflater().inflate(R.layout.content_groupheadview, null);
        ((TextView) view.findViewById(R.id.tv_teamRanking)).setText("排名：" + item.getTeamRanking());
        ((TextView) view.findViewById(R.id.tv_teamname)).setText(item.getTeam_name());
        ((TextView) view.findViewById(R.id.tv_allScore)).setText("总分：" + item.getTotalScore());
        return view;

    }


    /**
     * Each label is a fixed prefix plus the raw value; string concatenation turns a null value
     * into the text "null".
     */
    private void initFaceInfo(MGL_DetailsEntity data) {
        tvGamemachinetype.setText("游戏机型：" + data.getModel_name());
        tvStorename.setText("所玩门店：" + data.getStore_name());
        tvFightMode.setText("比赛模式：" + data.getPatternName());
        tvFightTime.setText("赛事时间：" + data.getTime());
        tvStoreAddress.setText("门店地址：" + data.getStore_address());
        tvTicketeNum.setText("获得奖票数：" + data.getTicket_num());
        tvRanking.setText("排名：" + data.getRanking());
        tvFightname.setText("赛程：" + data.getAs_name());
    }

    /**
     * Example: ranking 3 gives "No.3". Appending "" turns the ticket count into text; an int
     * passed directly would pick the resource-id overload of setText.
     */
    private void initLayoutItem(MGL_DetailsEntity.RankingBean rankingBean) {
        tvSortnumber.setText("No." + rankingBean.getRanking());
        GlideManager.loadRoundImg(rankingBean.getAvatar(), ivUsericon);
        tvUsername.setText(rankingBean.getNickname());
        tvItemTicketNum.setText(rankingBean.getTicket_num() + "");
    }


    /**
     * INVISIBLE, unlike GONE, keeps the row's space, so the layout does not jump when a list
     * empties.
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
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    View layout_item_scoringtypesort;

    /**
     * A fresh repository is returned on every call; nothing is cached here.
     */
    @Override
    public GameRecordReposity getReposity() {
        return new GameRecordReposity();
    }

    @Override
    protected int getLayout() {
        // FightRecordGroupDetailActivity also uses this layout.
        return R.layout.activity_fightrecorddetail;
    }
}
