/*
 * Shows the coupons of one store, given by the router field storeId, and lets the user claim one
 * from a button inside its row. Setup builds the list and registers for EventBus events, and the
 * first page loads through beginRefreshing. Pull-to-refresh and load-more call the same request,
 * with getPage and isRefresh deciding which page is fetched and whether it replaces or extends the
 * list. A successful login posts a LoginEvent that reloads the list, and a tap on a row opens the
 * coupon's detail page. The EventBus registration is undone in onDestroy.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreCouponNewAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("store_coupon")
public class StoreCouponActivity extends BaseRefreshActivity {

    @BindView(R.id.rcv_more_coupon) RecyclerView recyclerView;
    private StoreCouponNewAdapter adapter;

    /**
     * Filled by the router and used as the first argument of every list request.
     */
    @RouterField("storeId") private int storeId;

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Router.inject(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StoreCouponNewAdapter(mContext, new ArrayList<CouponDetailEntity>());
        adapter.setEmptyMessage("暂无数据");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {

            // A click on a child view of a row is taken as the claim button; the cast assumes that
            // child is a Button.
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponDetailEntity entity = (CouponDetailEntity) adapter.getData().get(position);
                getCoupon((Button) view, entity, position);
            }

            @Override public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // A plain row tap only navigates; claiming happens through the child-click path above.
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponDetailEntity entity = (CouponDetailEntity) adapter.getData().get(position);
                RouterHelper.getCouponDetialActivityHelper().withType(entity.getType()).withCouponId(entity.getId()).start(mContext);
            }
        });

        // Registered here and unregistered in onDestroy, so login events reach this screen for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override protected void initData() {
        super.initData();
        beginRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only a successful login reloads the list; other LoginEvent types are ignored.
        if (event.type == LoginEvent.LOGIN_SUCCESS) {
            beginRefreshing();
        }
    }

    @Override public void onRefresh(View view) {
        loadCoupon();
    }

    @Override public void onLoadMore(View view) {
        loadCoupon();
    }

    private void loadCoupon() {
        // The trailing 1 is a fixed argument of getStoreCoupon, sent with every page.
        RetrofitWrapper.getInstance().create(ApiInterface.class).getStoreCoupon(storeId, getPage(), getPageSize(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseListResult<CouponDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<CouponDetailEntity>>(this) {
                    @Override public void onNext(BaseListResult<CouponDetailEntity> coupons) {
                        // A refresh replaces the rows with the new page; a load-more appends it
                        // after them.
                        if (isRefresh()) {
                            adapter.setNewData(coupons.getData());
                        } else {
                            adapter.addData(coupons.getData());
                        }
                    }
                });
    }

    private void getCoupon(final Button btn, final CouponDetailEntity entity, final int pision) {
        // Without a login nothing is sent and the button stays enabled.
        if (!checkLogin()) return;
        // Disabled before the request so repeated taps cannot send a second claim while one is
        // pending; onError turns it back on.
        btn.setEnabled(false);
        // The 1 and 0 are fixed arguments; only the coupon id comes from the row.
        RetrofitWrapper.getInstance().create(ApiInterface.class).receiveCoupon(1, 0, entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<CouponDetailEntity>>())
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<CouponDetailEntity>>() {
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        btn.setEnabled(true);
                    }

                    @Override public void onNext(BaseObjectResult<CouponDetailEntity> couponDetailEntityBaseObjectResult) {
                        CouponDetailEntity coupon = couponDetailEntityBaseObjectResult.getData();
                        // Only a returned status of 1 is copied onto the row's entity, and the row
                        // at pision is then redrawn to show it. Any other status leaves the row as
                        // it was.
                        if (coupon.getStatus() == 1) {
                            entity.setStatus(1);
                            adapter.notifyItemChanged(pision);
                        }
                    }
                });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override protected int getLayout() {
        return R.layout.activity_store_coupon;
    }

}
