/*
 * Shows stores in the current city as a paged, pull-to-refresh list with a search and QR-scan
 * toolbar. The first load waits for a location: getLocation fills lat and lng from a fix or from
 * the helper's last known location, then calls loadStores. loadStores sends the city's region id
 * with those coordinates and the base class's page values. Later loads come from refresh,
 * load-more and ChangeCityEvent. A tapped store opens in the parent StoreFragment when nested
 * there, otherwise in a separate detail screen.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.ChangeCityEvent;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;
import cc.galdavio.youyitong.ui.QRScanActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreListFragment extends BaseRefreshFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private StoreAdapter adapter;
    private LocationEntity currentLocation;
    /**
     * Null when the fragment is not nested in another fragment; the cast in initView throws if the
     * parent is a fragment of another type.
     */
    private StoreFragment parentFragement;

    /**
     * While true, initData waits for a location before loading; otherwise it loads straight away
     * with the stored coordinates.
     */
    private boolean isFirstRequest = true;
    /**
     * 纬度
     */
    private double lat = 0.0;
    /**
     * 经度
     */
    private double lng = 0.0;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Registered for ChangeCityEvent; onDestroy unregisters before calling super.
        EventBus.getDefault().register(this);
        initStatus();
        parentFragement = (StoreFragment) getParentFragment();

        adapter = new StoreAdapter(mContext, new ArrayList<StoreItemEntity>());
        adapter.setEmptyMessage("当前城市暂无门店");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8), false, false, false, true));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreItemEntity item = StoreListFragment.this.adapter.getItem(position);
                // When nested under StoreFragment, the detail pane is swapped in place; otherwise
                // the store id is passed to a standalone detail screen.
                if (parentFragement != null) {
                    parentFragement.storeDetail(item);
                } else {
                    int storeId = item.getStore_id();
                    RouterHelper.getStoreDetailActivityHelper().withStoreId(storeId).start(mContext);
                }
            }
        });


    }

    @Override
    protected void initData() {

        if (isFirstRequest) {
            getLocation();
        } else {
            loadStores();
        }

    }

    private void initStatus() {
        // On KitKat and later the status bar becomes translucent, so the toolbar is padded down by
        // the fab_margin dimension to avoid being drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            toolbar.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.fab_margin), 0, 0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_store_list;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return true;
    }

    /**
     * Does nothing once currentLocation is set. Both callbacks end in loadStores, so the list
     * still loads; with no fix and no last location, lat and lng stay 0.0.
     */
    private void getLocation() {
        if (currentLocation == null) {
            final LocationHelper locationHelper = new LocationHelper(mContext);
            locationHelper.locationOnce(new LocationHelper.LocationListener() {
                @Override
                public void locationSuccess(LocationEntity location) {
                    currentLocation = location;
                    // A success callback can still carry null, in which case lat and lng keep
                    // their current values.
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    loadStores();
                }

                @Override
                public void locationFailed(String errorMsg) {
                    // The fallback location is copied to lat and lng when present. Otherwise the
                    // request keeps the previous coordinates.
                    currentLocation = locationHelper.lastLocatoin();
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    loadStores();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCityEvent event) {
        loadStores();
    }

    private void loadStores() {
        // Longitude is passed before latitude here, the reverse of the machine-store request; page
        // and page size come from the base refresh class.
        RetrofitWrapper.getInstance().create(ApiInterface.class).getStores(UserCenter.getInstance().getCurrentCity().getRegion_id(), lng, lat, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<StoreItemEntity>>())
                .compose(this.<BaseListResult<StoreItemEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<StoreItemEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<StoreItemEntity> data) {
                        // A refresh replaces the rows with this page, and a load-more appends it.
                        if (isRefresh()) {
                            adapter.setNewData(data.getData());
                        } else {
                            adapter.addData(data.getData());
                        }

                        adapter.notifyDataSetChanged();
                    }

                });
    }

    @Override
    public void onRefresh(View view) {
        loadStores();
    }

    @Override
    public void onLoadMore(View view) {
        loadStores();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_tv_search, R.id.toolbar_ib_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_search:
                // Opens search with type 1 and swaps the default activity animation for a fade.
                RouterHelper.getSearchActivityHelper().withType(1).start(mContext);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.toolbar_ib_scan:
                // Started for a result under QRScanActivity.REQUEST_SCAN.
                RouterHelper.getQRScanActivityHelper().startForResult(mContext, QRScanActivity.REQUEST_SCAN);
                break;
        }

    }


}
