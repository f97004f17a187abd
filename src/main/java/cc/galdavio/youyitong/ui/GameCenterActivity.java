/*
 * Shows a paged list of mobile games with pull-to-refresh and load-more. Opening the screen starts
 * a refresh. Both refresh and load-more call loadDatas, which requests the base class's current
 * page and then replaces or appends the adapter data depending on isRefresh. Tapping a child view
 * in a row opens the game if its package is installed; otherwise it opens the entry's resource URI
 * with a VIEW intent.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameCenterAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PublicApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.MobileGameEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorsaro.fastlibs.utils.AppUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 游戏中心界面
 */
@RouterActivity("game_center")
public class GameCenterActivity extends BaseRefreshActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GameCenterAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_game_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter starts with an empty list; setEmptyMessage supplies its text for the
        // no-items state.
        ArrayList<MobileGameEntity> list = new ArrayList<>();
        adapter = new GameCenterAdapter(mContext, list);
        adapter.setEmptyMessage("暂无数据");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8), false, false, false, true));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MobileGameEntity entity = (MobileGameEntity) baseQuickAdapter.getItem(i);
                if (AppUtils.isInstallApp(mContext, entity.getAndroidPkg())) {
                    //打开app
                    AppUtils.openAppByPackageName(mContext, entity.getAndroidPkg());
                } else {
                    //跳转到浏览器
                    Intent intent = new Intent();
                    // Without the app installed, the entry's resource string is parsed as a URI
                    // and handed to ACTION_VIEW.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(entity.getResource());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the initial load through the base class's refresh mechanism.
        beginRefreshing();
    }

    private void loadDatas() {
        // The first argument is fixed at 2; page and page size come from the base class.
        // bindUntilEvent drops the subscription at DESTROY, so no result reaches a destroyed
        // activity.
        RetrofitWrapper.getInstance().create(PublicApiInterface.class)
                .gameApps(2, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<MobileGameEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<MobileGameEntity> mobileGameEntityBaseListResult) {
                        // A refresh replaces the list with the returned page; a load-more appends
                        // that page after the existing items.
                        if (isRefresh()) {
                            adapter.setNewData(mobileGameEntityBaseListResult.getData());
                        } else {
                            adapter.addData(mobileGameEntityBaseListResult.getData());
                        }
                    }
                });
    }


    @Override
    public void onRefresh(View view) {
        loadDatas();
    }

    /**
     * Shares loadDatas with onRefresh; the base class's page state decides which page is fetched.
     */
    @Override
    public void onLoadMore(View view) {
        loadDatas();
    }
}
