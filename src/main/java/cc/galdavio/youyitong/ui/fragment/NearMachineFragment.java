/*
 * Shows nearby machines in a two-column grid with pull-to-refresh and load-more paging. initData
 * resets the cached list and asks for one location fix; once that attempt succeeds or fails, lat
 * and lng hold the fix (or stay 0.0) and refreshing begins. Refresh and load-more both call
 * getNearMachine, which sends the coordinates, the current city's region id and the page values to
 * the server. It then either replaces or extends nearMachineEntities and the adapter together. A
 * tap opens the machine detail page for the product at that grid position.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MachineAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.MachineApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.model.MachineEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearMachineFragment extends BaseRefreshFragment {

    @BindView(R.id.recyclerView_near_machine)
    RecyclerView mRecyclerView;
    /**
     * Coordinates sent with every list request; they stay 0.0 when neither a fresh nor a last
     * known location is available.
     */
    private double lat= 0.0, lng= 0.0;
    private MachineAdapter mAdapter;
    /**
     * Kept with the same items in the same order as the adapter, so a tapped grid position can
     * index it directly.
     */
    private List<MachineEntity> nearMachineEntities;
    /**
     * While this is non-null, getLocation does nothing, so a successful lookup is not repeated for
     * this fragment instance.
     */
    private LocationEntity currentLocation;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Adds 5dp spacing, converted to pixels for this device, around the grid items.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5), true, true, true, true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new MachineAdapter(mContext, nearMachineEntities);
        mAdapter.setEmptyMessage("暂无数据");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Looks the product id up in nearMachineEntities at position i, which relies
                    // on that list matching the adapter's contents.
                    RouterHelper.getMachineDetailActivityHelper()
                            .withProduceId(nearMachineEntities.get(i).getProductId()).start(mContext);
            }
        });
    }

    private void getLocation() {
        if (currentLocation == null) {
            LocationHelper locationHelper = new LocationHelper(mContext);
            locationHelper.locationOnce(new LocationHelper.LocationListener() {
                @Override
                public void locationSuccess(LocationEntity locationEntity) {
                    currentLocation = locationEntity;
                    if (currentLocation != null){
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    // Refreshing starts only after the lookup ends, so the first request already
                    // carries these coordinates.
                    beginRefreshing();
                }

                @Override
                public void locationFailed(String errorInfo) {
                    // Falls back to the helper's last known location; if that is null too, lat and
                    // lng keep their previous values.
                    currentLocation = locationHelper.lastLocatoin();
                    if (currentLocation != null){
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    beginRefreshing();
                }
            });
        }
    }

    /**
     * The request runs on the io scheduler, results arrive on the main thread, and
     * bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed.
     */
    private void getNearMachine() {
        // 获取机器列表
        RetrofitWrapper.getInstance().create(MachineApiInterface.class).nearMachineProducts(lat, lng,
                UserCenter.getInstance().getCurrentCity().getRegion_id(), getPage(), getPageSize())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<MachineEntity>>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<MachineEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<MachineEntity> listBaseResult) {
                        Log.i("debug", listBaseResult.getRetMsg());
                        if (NearMachineFragment.this.isRefresh()) {
                            // A refresh replaces the field with the server list and gives the
                            // adapter a copy, so from here on the two are separate lists.
                            nearMachineEntities = listBaseResult.getData();
                            mAdapter.setNewData(new ArrayList<>(nearMachineEntities));
                        } else {
                            // Load-more appends the same page to both lists to keep positions
                            // aligned; e.g. 10 cached items plus a page of 10 gives 20 in each.
                            nearMachineEntities.addAll(listBaseResult.getData());
                            mAdapter.addData(listBaseResult.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh(View refreshView) {
        getNearMachine();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        getNearMachine();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_near_machine;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initData() {
        // Starts from an empty list so appending a page never meets a null list.
        nearMachineEntities = new ArrayList<>();
        getLocation();
    }
}
