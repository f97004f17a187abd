/*
 * Shows two paged lists on one screen: the newest game records and a ranking of machine types,
 * each with a header and a footer "more" button. initData asks the presenter for the first page of
 * both at once. After that, each footer tap requests the next page of its own list, and the
 * matching callback appends the items, attaches the adapter on the first non-empty page and
 * advances that list's page counter. Each list keeps its own page, total count and loading flag,
 * and its footer becomes a disabled "no more" label once the adapter holds at least the reported
 * total. Tapping a record opens a detail screen chosen by pattern type, and tapping a machine
 * opens the rankings for that model.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.widget.ListEmptyView;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.model.MTRankingEntity;
import cc.galdavio.youyitong.module.gamerecord.model.NewestGLEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.GameSortPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameSortReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameSortView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("gamesort")
public class GameSortActivity extends BaseToolBarActivity implements IGameSortView {

    GameSortPresenter presenter;

    @BindView(R.id.lv_gamerecord)
    ListView lv_gamerecord;
    @BindView(R.id.lv_machinetypesort)
    ListView lv_machinetypesort;

    @BindView(R.id.fragmelayout)
    FrameLayout frameLayout;

    /**
     * Items accumulate across pages; the adapter is attached to the list only when the first page
     * with items arrives.
     */
    private QuickAdapter<NewestGLEntity.GameRecordItemEntity> gameRecordAdapter;
    private TextView gameRecordFootMore;
    /**
     * True from a footer tap until a callback or a failure for that list; while it is set, further
     * footer taps are ignored.
     */
    private boolean gameRecordLoading = false;

    /**
     * The next page to request for each list. It starts at 1 and goes up after every response that
     * carried data, even an empty page. For example, once the first page of each list has been
     * delivered, both counters are 2.
     */
    int gameRecordPage = 1;
    int mtRinkPage = 1;
    int pageSize = 20;

    /**
     * -1 means no total has been reported yet; the "no more" check skips this value.
     */
    private int gameRecordTotalcount = -1;
    private int mtRinkTotalcount = -1;

    private QuickAdapter<MTRankingEntity.MTRankItemEntity> mtRinkAdapter;
    private TextView mtRinkFootMore;
    private boolean mtRinkLoading = false;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initLv();
        presenter = new GameSortPresenter(this);
    }


    private void initLv() {

        // The record list keeps the header layout's default title; the ranking list sets its own
        // title further down.
        lv_gamerecord.addHeaderView(getLayoutInflater().inflate(R.layout.content_lv_hearview, null));

        View gameFootView = getLayoutInflater().inflate(R.layout.content_lv_footview, null);
        gameRecordFootMore = (TextView) gameFootView.findViewById(R.id.tv_more);
        gameRecordFootMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the current counter. The counter only moves when the response arrives,
                // so taps before then are ignored.
                if (gameRecordLoading) {
                    return;
                }
                gameRecordLoading = true;
                presenter.getNewestGameRecords(gameRecordPage, pageSize);
            }
        });
        lv_gamerecord.addFooterView(gameFootView);

        // Each row shows the time, the store with the model in brackets, and the ticket count.
        // Pattern type "1" hides the rank block and the divider, and "2" shows the rank. Any other
        // type leaves their visibility untouched.
        gameRecordAdapter = new QuickAdapter<NewestGLEntity.GameRecordItemEntity>(mContext, R.layout.item_lv_gamesort, new ArrayList<NewestGLEntity.GameRecordItemEntity>()) {
            @Override
            protected void convert(BaseAdapterHelper helper, final NewestGLEntity.GameRecordItemEntity myGameRecord) {
                helper.setText(R.id.tv_time, myGameRecord.getTime());
                helper.setText(R.id.tv_store_name, myGameRecord.getStore_name() + "(" + myGameRecord.getModel_name() + ")");
                helper.setText(R.id.tv_ticket_num, "" + myGameRecord.getTicket_num());
                if ("1".equals(myGameRecord.getPatternType())) {
                    helper.setVisible(R.id.ll_namenum, false);
                    helper.setVisible(R.id.tv_spliteline, false);
                } else if ("2".equals(myGameRecord.getPatternType())) {
                    helper.setText(R.id.tv_Ranking, "" + myGameRecord.getRanking());
                    helper.setVisible(R.id.ll_namenum, true);
                    helper.setVisible(R.id.tv_spliteline, true);
                }
                // Type "1" opens GameRecordDetailActivity with the log id, and type "2" opens the
                // fight record detail with the log id and the ranking. Any other type does
                // nothing.
                helper.setOnClickListener(R.id.tv_check_gamerecord, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(myGameRecord.getPatternType())) {
                            RouterHelper.getGameRecordDetailActivityHelper()
                                    .withGame_log_id(myGameRecord.getGame_log_id())
                                    .start(mContext);
                        } else if ("2".equals(myGameRecord.getPatternType())) {
                            RouterHelper.getFightRecordDetailActivityHelper().withGame_log_id(myGameRecord.getGame_log_id())
                                    .withRanking(myGameRecord.getRanking()).start(mContext);
                        }
                    }
                });
            }
        };


        mtRinkAdapter = new QuickAdapter<MTRankingEntity.MTRankItemEntity>(mContext, R.layout.item_lv_machinetypesort, new ArrayList<MTRankingEntity.MTRankItemEntity>()) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MTRankingEntity.MTRankItemEntity item) {
                helper.setText(R.id.tv_model_name, item.getModel_name());
                GlideManager.loadImg(item.getModel_img(), (ImageView) helper.getView(R.id.iv_modelimg));
                helper.getView(R.id.cv_ranking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with a null model shows an error toast instead of opening
                        // GameSortNameActivity, which passes the model on to its ranking tabs.
                        if (item.getModel() == null) {
                            ToastUtils.showInfoToast(mContext, "数据异常");
                            return;
                        }
                        RouterHelper.getGameSortNameActivityHelper().withModel(item.getModel()).start(mContext);
                    }
                });
            }
        };


        // Each list needs its own header view instance, because a view can have only one parent.
        View mTrankHeadView = getLayoutInflater().inflate(R.layout.content_lv_hearview, null);
        TextView tv_head_title = (TextView) mTrankHeadView.findViewById(R.id.tv_head_title);
        tv_head_title.setText("机台分类排行");
        lv_machinetypesort.addHeaderView(mTrankHeadView);

        View mTrankFootView = getLayoutInflater().inflate(R.layout.content_lv_footview, null);
        mtRinkFootMore = (TextView) mTrankFootView.findViewById(R.id.tv_more);
        mtRinkFootMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the game records, taps while a page is on its way are ignored.
                if (mtRinkLoading) {
                    return;
                }
                mtRinkLoading = true;
                presenter.getMTRanking(mtRinkPage, pageSize);
            }
        });
        lv_machinetypesort.addFooterView(mTrankFootView);

        lv_machinetypesort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mtRinkAdapter.getItem(position);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_found_gamesort;
    }

    @Override
    protected void initData() {
        super.initData();
        // One merged request fetches page 1 of both lists, with the same page size of 20 for each.
        presenter.merge_GameRecord_MTRink(gameRecordPage, pageSize, mtRinkPage, pageSize);
    }


    @Override
    public void onNewestGameRecords(WrapperResult<NewestGLEntity> mNewestGLEntityWrapperResult) {
        // The loading flag is cleared first, so a result with no data still lets the footer be
        // tapped again.
        gameRecordLoading = false;
        if (mNewestGLEntityWrapperResult.getData() == null) {
            return;
        }
        // The total is taken from the response even when the page's list is empty.
        gameRecordTotalcount = mNewestGLEntityWrapperResult.getData().getTotalcount();
        List<NewestGLEntity.GameRecordItemEntity> list = mNewestGLEntityWrapperResult.getData().getList();
        if (list != null && list.size() > 0) {
            // An adapter count of 0 means this is the first page with items, so the adapter is set
            // only once, here.
            if (gameRecordAdapter.getCount() == 0) {
                lv_gamerecord.setAdapter(gameRecordAdapter);
            }
            gameRecordAdapter.addAll(list);
            // For example, with a total of 45, pages of 20, 20 and 5 bring the count to 45 and the
            // footer is disabled. This check runs only when the page had items.
            if (gameRecordTotalcount != -1 && gameRecordTotalcount <= gameRecordAdapter.getCount()) {
                gameRecordFootMore.setText("没有更多了");
                gameRecordFootMore.setTextColor(getResources().getColor(R.color.divide_line));
                gameRecordFootMore.setClickable(false);
            }
        }
        gameRecordPage++;
    }


    @Override
    public void onMTRanking(WrapperResult<MTRankingEntity> mtRankingEntityWrapperResult) {
        mtRinkLoading = false;
        if (mtRankingEntityWrapperResult.getData() == null) {
            return;
        }
        mtRinkTotalcount = mtRankingEntityWrapperResult.getData().getTotalcount();

        List<MTRankingEntity.MTRankItemEntity> list = mtRankingEntityWrapperResult.getData().getList();
        if (list != null && list.size() > 0) {
            if (mtRinkAdapter.getCount() == 0) {
                lv_machinetypesort.setAdapter(mtRinkAdapter);
            }
            mtRinkAdapter.addAll(list);
        }
        // Unlike the record list, this check runs even when the page was empty, so a total of 0
        // gives 0 <= 0 and disables the footer at once.
        if (mtRinkTotalcount != -1 && mtRinkTotalcount <= mtRinkAdapter.getCount()) {
            mtRinkFootMore.setText("没有更多了");
            mtRinkFootMore.setTextColor(getResources().getColor(R.color.divide_line));
            mtRinkFootMore.setClickable(false);
        }
        mtRinkPage++;
    }

    /**
     * The callback does not say which list failed, so both loading flags are cleared.
     */
    @Override
    public void onPageLoadFailed() {
        gameRecordLoading = false;
        mtRinkLoading = false;
    }

    /**
     * Clears only the record list's loading flag, then overlays an empty-state view that fills the
     * frame below a 200dp top margin.
     */
    @Override
    public void onNoData() {
        gameRecordLoading = false;
        ListEmptyView emptyView = new ListEmptyView(mContext);
        emptyView.setMessage("暂无数据");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(mContext, 200.0F), 0, 0);
        emptyView.setLayoutParams(layoutParams);
        frameLayout.addView(emptyView);
    }

    /**
     * Returns a new repository on each call.
     */
    @Override
    public GameSortReposity getReposity() {
        return new GameSortReposity();
    }
}
