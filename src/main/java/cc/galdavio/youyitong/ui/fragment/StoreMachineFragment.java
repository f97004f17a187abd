/*
 * Lists stores with machines near the device as a paged, pull-to-refresh list, and opens a store's
 * machine screen on tap. initData resets mList and asks for one location. Once that resolves, or
 * falls back to the last known location, beginRefreshing hands control to the base class, whose
 * refresh and load-more callbacks call getStoreMachine. mList mirrors the adapter's rows so the
 * click listener can look up a tapped store by position.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreMachineAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.MachineApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.model.StoreMachineEntity;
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

public class StoreMachineFragment extends BaseRefreshFragment {
    private StoreMachineAdapter mAdapter;
    /**
     * Kept in the same order as the adapter rows; the click listener indexes it with the adapter
     * position, so both must be updated together.
     */
    private List<StoreMachineEntity> mList;
    private LinearLayoutManager mLinearLayoutManager;
    private LocationEntity currentLocation;
    @BindView(R.id.recyclerView_store_machine)
    RecyclerView recyclerView;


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
        mAdapter = new StoreMachineAdapter(mContext, mList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8), false, false, false, true));
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterHelper.getStoreMachineActivityHelper()
                        .withStoreId(mList.get(position).getStore_id())
                        .withStorename(mList.get(position).getStore_name())
                        .start(mContext);
            }
        });
    }

    /**
     * Does nothing once currentLocation is set. Both outcomes start a refresh through the base
     * class instead of calling getStoreMachine directly, so the first page goes through the normal
     * refresh path.
     */
    private void getLocation() {
        if (currentLocation == null) {
            final LocationHelper locationHelper = new LocationHelper(mContext);
            locationHelper.locationOnce(new LocationHelper.LocationListener() {
                @Override
                public void locationSuccess(LocationEntity location) {
                    currentLocation = location;
                    // A success callback can still carry null, which leaves lat and lng at their
                    // current values, 0.0 before any fix.
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    beginRefreshing();
                }

                @Override
                public void locationFailed(String errorMsg) {
                    // The fallback location, when present, is copied into lat and lng before the
                    // first page is requested.
                    currentLocation = locationHelper.lastLocatoin();
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    beginRefreshing();
                }
            });
        }
    }


    private void getStoreMachine() {
        // Latitude precedes longitude here, the reverse of the store list request.
        RetrofitWrapper.getInstance().create(MachineApiInterface.class)
                .nearMachineStore(lat, lng, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<StoreMachineEntity>>())
                .compose(this.<BaseListResult<StoreMachineEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<StoreMachineEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<StoreMachineEntity> machineEntityBaseListResult) {
                        if (isRefresh()) {
                            // A refresh swaps in the response list, and the adapter is then given
                            // a copy of that list.
                            mList = machineEntityBaseListResult.getData();
                            mAdapter.setNewData(new ArrayList<>(mList));
                        } else {
                            // Because the adapter holds its own copy, appending the page to both
                            // mList and the adapter adds each item once to each; if both shared
                            // one list, every item would be inserted twice.
                            mList.addAll(machineEntityBaseListResult.getData());
                            mAdapter.addData(machineEntityBaseListResult.getData());
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh(View view) {
        getStoreMachine();
    }

    @Override
    public void onLoadMore(View view) {
        getStoreMachine();
    }

    @Override
    protected void initData() {
        // Starts empty so appends have a target; the first refresh replaces it with the response
        // list.
        mList = new ArrayList<>();
        getLocation();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_store_machine;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        // Returns false, where the store list and store host screens return true.
        return false;
    }
}
