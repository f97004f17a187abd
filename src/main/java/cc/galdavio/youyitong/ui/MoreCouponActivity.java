/*
 * Shows a paged list of recommended coupons for the user's current city region and lets the user
 * open a coupon's detail page or receive a free coupon in place. initView builds the list and its
 * adapter, and initData loads the first page. Pull-to-refresh and load-more both call
 * getMoreCoupon, whose subscriber uses isRefresh to decide whether to replace the rows or append
 * to them. The activity registers on the default EventBus in onCreate and unregisters in
 * onDestroy. While registered, a status event of type 209 reloads the list and a successful login
 * event restarts refreshing.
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
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with the router under "more_coupon", so other screens open it through RouterHelper
 * rather than by class.
 */
@RouterActivity("more_coupon")
public class MoreCouponActivity extends BaseRefreshActivity {
    @BindView(R.id.rcv_more_coupon)
    RecyclerView rcvMoreCoupon;

    /**
     * Created in initView with an empty list, so no rows show until the first response arrives.
     * getMoreCoupon fills it, and the click listener reads rows back from it by position.
     */
    private StoreCouponNewAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_more_coupon;
    }

    @Override
    protected void initData() {
        super.initData();
        getMoreCoupon();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rcvMoreCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StoreCouponNewAdapter(mContext, new ArrayList<CouponDetailEntity>());
        rcvMoreCoupon.setAdapter(adapter);
        // One listener handles taps on a whole row and taps on child views inside a row; the
        // long-click callbacks are left empty.
        rcvMoreCoupon.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The cast assumes every adapter item is a CouponDetailEntity; a row tap always
                // opens the detail page with the coupon's type and id.
                CouponDetailEntity entity = (CouponDetailEntity) adapter.getData().get(i);
                RouterHelper.getCouponDetialActivityHelper().withType(entity.getType()).withCouponId(entity.getId()).start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final CouponDetailEntity entity = (CouponDetailEntity) adapter.getData().get(position);

                // Free coupons are received directly, others open the detail page
                if (entity.getCredit() == 0) {
                    // The clicked child view is cast to Button so getCoupon can disable it while
                    // the request runs; the position is passed on so only that row is redrawn.
                    getCoupon((Button) view, entity, position);
                } else {
                    RouterHelper.getCouponDetialActivityHelper().withType(entity.getType()).withCouponId(entity.getId()).start(mContext);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is paired with unregister in onDestroy, so
        // the bus stops delivering events to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent statusEvent) {
        // A reload uses whatever page and refresh state the base class holds at that moment,
        // because getMoreCoupon reads getPage and isRefresh itself.
        if (statusEvent.type == 209) {
            getMoreCoupon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent.type == LoginEvent.LOGIN_SUCCESS) {
            // After a successful login, the reload goes through the base class's refresh flow
            // instead of calling getMoreCoupon directly.
            beginRefreshing();
        }
    }

    /**
     * Requests one page using the current city's region id, the base class's page and page size,
     * and a fixed final argument of 1. Work runs on the io scheduler and results arrive on the
     * main thread. bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed,
     * so onNext never touches the adapter after that.
     */
    private void getMoreCoupon() {
        RetrofitWrapper.getInstance().create(ApiInterface.class).getRecommendCoupon(
                UserCenter.getInstance().getCurrentCity().getRegion_id(),
                getPage(),
                getPageSize(),
                1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<CouponDetailEntity>>())
                .compose(this.<BaseListResult<CouponDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<CouponDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<CouponDetailEntity> result) {
                        // A refresh response replaces all rows. A load-more page is appended after
                        // the rows already shown, so pages must arrive in order.
                        if (isRefresh()) {
                            adapter.setNewData(result.getData());
                        } else {
                            adapter.addData(result.getData());
                        }
                    }
                });
    }

    /**
     * Returns early if checkLogin fails, so a logged-out user sends no request. The button is
     * re-enabled only in onError; after a successful response it stays disabled.
     */
    private void getCoupon(final Button btn, final CouponDetailEntity entity, final int pision) {
        if (!checkLogin()) {
            return;
        }
        // Disabling before the request blocks repeated taps from sending duplicate receive
        // requests for the same coupon.
        btn.setEnabled(false);
        RetrofitWrapper.getInstance().create(ApiInterface.class).receiveCoupon(
                1,
                0,
                entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<CouponDetailEntity>>())
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<CouponDetailEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-enabling on error lets the user tap again to retry.
                        btn.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseObjectResult<CouponDetailEntity> result) {
                        // Only a returned status of 1 updates the row; any other status leaves the
                        // entity unchanged and the button disabled.
                        if (result.getData().getStatus() == 1) {
                            // The entity is the same object held in the adapter's data, so setting
                            // its status and notifying that one position redraws the row from the
                            // new value.
                            entity.setStatus(1);
                            adapter.notifyItemChanged(pision);
                        }
                    }
                });


    }

    @Override
    public void onRefresh(View view) {
        // Refresh and load-more run the same request; the base class's page state decides which
        // page is fetched.
        getMoreCoupon();
    }

    @Override
    public void onLoadMore(View view) {
        getMoreCoupon();
    }


}
