/*
 * Lists stores returned for a coupon id and the user's coordinates, and opens a store's detail
 * page on tap. Setup injects the router fields and asks once for a location. Either a fix or a
 * failure then triggers the single request, so the list loads only after the location step
 * answers. The request runs on an IO thread and is delivered on the main thread. It is dropped
 * when the activity is destroyed, and its results replace the list on a refresh and are appended
 * otherwise.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("store_apply")
public class StoreApplyActivity extends BaseRefreshActivity {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private StoreAdapter adapter;

    /**
     * Injected by Router.inject in initData and sent unchanged as the first argument of the store
     * request.
     */
    @RouterField("couponId") private String couponId;

    /**
     * Stays null until a location callback sets it; while it is non-null, getLocation asks for
     * nothing.
     */
    private LocationEntity currentLocation;
    /**
     * Both start at 0 and are sent as 0 until a fix or the last known location sets them.
     */
    private double lat = 0d, lng = 0d;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void initData() {
        super.initData();
        // Must run before getLocation, since its callbacks send couponId with the request.
        Router.inject(this);
        getLocation();
    }

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new StoreAdapter(mContext, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8), false, false, false, true));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the activity's adapter field, not the listener's parameter;
                // only the store id is passed on to the detail page.
                int storeId = StoreApplyActivity.this.adapter.getItem(position).getStore_id();
                //开始下个页面
                RouterHelper.getStoreDetailActivityHelper().withStoreId(storeId).start(mContext);
            }
        });
    }

    private void getLocation() {
        // A location that has already been set skips the lookup, so no second request is made from
        // here.
        if (currentLocation == null) {
            final LocationHelper locationHelper = new LocationHelper(mContext);
            locationHelper.locationOnce(new LocationHelper.LocationListener() {
                @Override public void locationSuccess(LocationEntity locationEntity) {
                    currentLocation = locationEntity;
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    // The request goes out even if the entity was null, carrying whatever lat and
                    // lng already hold.
                    getExamineStore();
                }

                @Override public void locationFailed(String message) {
                    // Falls back to the last known location; if none is available, the request
                    // sends the values already held.
                    currentLocation = locationHelper.lastLocatoin();
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();
                        lng = currentLocation.getLongitude();
                    }
                    getExamineStore();
                }
            });
        }
    }

    @Override public void onRefresh(View view) {

    }

    @Override public void onLoadMore(View view) {

    }

    /**
     * The server call takes longitude before latitude, e.g. a fix at 31.2, 121.5 is sent as
     * (couponId, 121.5, 31.2, page, size).
     */
    private void getExamineStore() {
        RetrofitWrapper.getInstance().create(ApiInterface.class).getExamineStores(couponId, lng, lat, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseListResult<StoreItemEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<StoreItemEntity>>(this) {
                    @Override public void onNext(BaseListResult<StoreItemEntity> baseListResult) {

                        // isRefresh comes from the base subscriber; a refresh swaps in the new
                        // page while any other load appends it.
                        if (isRefresh()) {
                            adapter.setNewData(baseListResult.getData());
                        } else {
                            adapter.addData(baseListResult.getData());
                        }
                        // Repaints every row after either branch, not just the changed range.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override protected int getLayout() {
        return R.layout.activity_store_apply;
    }
}
