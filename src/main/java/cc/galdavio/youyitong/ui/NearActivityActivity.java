/*
 * Lists activities near the user's current city in a paged pull-to-refresh list and opens a web
 * detail screen for a tapped item. Refresh and load-more follow the same path: getNearActivity
 * fetches the page for the current city's region id, then replaces or extends mList. Between
 * onCreate and onDestroy the activity also listens on EventBus for WebURLEntity events, which bump
 * the view or share count of the matching item in place.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.NearActivityAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.WebURLEntity;
import cc.galdavio.youyitong.model.NearActivityEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 附近活动
 */
@RouterActivity("near_activity")
public class NearActivityActivity extends BaseRefreshActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private NearActivityAdapter mAdapter;
    /**
     * Adapter data. A refresh replaces it with the server's list and a load-more appends to it.
     */
    private List<NearActivityEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so counter updates are received only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NearActivityAdapter(mContext,mList);
        mAdapter.setEmptyMessage("暂无数据");
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If getItem returns null, the tap is ignored. Otherwise the whole entity is
                // serialised to JSON and handed to the web detail screen.
                NearActivityEntity activityEntity = (NearActivityEntity) adapter.getItem(position);
                if (activityEntity!=null){
                    String json = JSONUtils.toJson(activityEntity, false);
                    RouterHelper.getWebDetailActivityHelper()
                            .withActivityJson(json)
                            .start(mContext);
                }
            }

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_near_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        beginRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebURLEntity urlEntity){
        // i counts the rows skipped so far, so it equals the adapter position of the first entity
        // whose link matches the event's url. For a match on the third row, i is 2.
        int i = 0;
        for (NearActivityEntity entity : mAdapter.getData()) {
            if ((!entity.getLink().equals(urlEntity.url))){
                i++;
                continue;
            }
            // Type 1 adds one view and type 2 adds one share, and each refreshes only that row.
            // Any other type changes nothing. Either way, the loop stops after the first match.
            switch (urlEntity.type){
                case 1://阅读数量增加
                    entity.setViews(entity.getViews()+1);
                    mAdapter.notifyItemChanged(i);
                    break;
                case 2://分享数量增加
                    entity.setShares(entity.getShares()+1);
                    mAdapter.notifyItemChanged(i);
                    break;
            }
            break;
        }
    }

    /**
     * 获取附近活动
     */
    private void getNearActivity() {
        // Sends the current city's region id together with the base class's page and page size.
        RetrofitWrapper.getInstance().create(ApiInterface.class).getNearActivity(
                UserCenter.getInstance().getCurrentCity().getRegion_id(),
                getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<NearActivityEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<NearActivityEntity> nearActivityEntityBaseListResult) {
                        // A refresh replaces mList with the returned page and hands it to the
                        // adapter. A load-more appends to the existing list and redraws the whole
                        // adapter.
                        if (isRefresh()) {
                            mList = nearActivityEntityBaseListResult.getData();
                            mAdapter.setNewData(mList);
                        } else {
                            mList.addAll(nearActivityEntityBaseListResult.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refresh and load-more both call getNearActivity, and the base class's paging state decides
     * which page is fetched.
     */
    @Override
    public void onRefresh(View view) {
        getNearActivity();
    }

    @Override
    public void onLoadMore(View view) {
        getNearActivity();
    }
}
