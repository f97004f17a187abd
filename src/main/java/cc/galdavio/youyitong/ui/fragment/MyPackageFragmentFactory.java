/*
 * Shows one tab of the user's package orders, filtered by a status code that one of the static
 * factories fixes at creation and stores in the fragment arguments. initView reads that code,
 * builds the adapter and wires the taps. initData, pull-to-refresh and load-more all call
 * getPachage, which requests a page from the server and then either replaces or appends the
 * adapter entries. Refund and cancel actions pass through a confirmation dialog, call the order
 * API, and on success post an UpdataStatusEvent of type 206. Each registered instance of this
 * fragment receives that event on the main thread and reloads its own status list.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.NewSpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyPackageAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.DataServer;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.OrderlistBean;
import cc.galdavio.youyitong.model.PackageEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的套餐界面：按订单状态展示套餐列表
 */
public class MyPackageFragmentFactory extends BaseRefreshFragment {

    /**
     * Bundle key under which newInstance stores the status code that initView later reads back.
     */
    private static final String ARG_TYPE = "type";
    /**
     * Status codes are sent unchanged to the server's package query and handed to the adapter;
     * each code has exactly one public factory below.
     */
    private static final int OBLIGATION_TYPE = 0;  //待付款
    private static final int ENABLE_TYPE = 1;  //已支付
    private static final int EMPLOYMENT_TYPE = 2;  //待使用
    private static final int PAST_TYPE = 3;  //已过期
    private static final int REFUND_TYPE = 4;  //已退款
    private static final int CANSEL_TYPE = 5;  //已取消

    /**
     * Filled by the generated binding class when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.rcv_package_fragment)
    RecyclerView rcvPackageFragment;

    /**
     * Status code for this tab; it stays 0, the unpaid code, when no arguments are present.
     */
    private int type;
    private MyPackageAdapter packageAdapter;
    private View emptyView;
    /**
     * Raw orders received so far, kept beside the adapter's converted entries so that load-more
     * can read the last order's store id.
     */
    private List<OrderlistBean> orderlistBeanList = new ArrayList<>();

    /**
     * Private so that instances come only from the named factories, each of which fixes one status
     * code.
     */
    private static MyPackageFragmentFactory newInstance(int type) {
        MyPackageFragmentFactory fragment = new MyPackageFragmentFactory();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the bus stops delivering to this
        // instance once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rcvPackageFragment to the view that the base class inflated; the generated binder
        // is MyPackageFragmentFactory_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {

        // Only type 206 triggers a reload, and it is the type that returnPackage and cancelPackage
        // post; the reload uses this tab's own status code.
        if (event.type == 206) {
            getPachage(type);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The status code must be read before the adapter is built, because the adapter takes it
        // as a constructor argument.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
        rcvPackageFragment.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts from the empty order list, converted with a second argument of 0, the same value
        // a refresh uses.
        packageAdapter = new MyPackageAdapter(mContext, DataServer.getPackageData(orderlistBeanList, 0), type);
        // The empty-state text depends on the stored login token: a null or empty token shows the
        // not-logged-in message, and any other token shows the no-data message.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            packageAdapter.setMessage("亲！你还没有登录");
        } else {
            packageAdapter.setMessage("没有数据");
        }

        // Spacing of 10 dp, converted to pixels for the current screen density.
        rcvPackageFragment.addItemDecoration(new NewSpacesItemDecoration(SizeUtils.dp2px(mContext, 10), true, true, true, true));
        rcvPackageFragment.setAdapter(packageAdapter);
        rcvPackageFragment.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter entries are PackageEntity wrappers. Header entries are skipped, and any
                // other entry opens the order detail screen with its order id and this tab's
                // status code.
                PackageEntity packageEntity = packageAdapter.getData().get(position);
                if (!packageEntity.isHeader) {
                    RouterHelper.getMemberPackageOrderActivityHelper().withOrderNo(packageEntity.t.getOrder_id())
                            .withType(type)
                            .start(mContext);
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PackageEntity packageEntity = packageAdapter.getData().get(position);
                // The child view's Integer tag picks the action: 1 opens payment for the order's
                // pay price, 2 asks to refund, 3 opens the cash-code screen, and 4 asks to cancel;
                // any other tag does nothing. The cast requires every clickable child to carry an
                // Integer tag.
                switch ((int) view.getTag()) {
                    case 1:
                        RouterHelper.getPaymentActivityHelper()
                                .withGoodsType(2)
                                .withIsMyOrder(true)
                                .withOrderNo(packageEntity.t.getOrder_id())
                                .withPrice(packageEntity.t.getPayPrice())
                                .start(mContext);
                        break;
                    case 2:// 退款
                        // Dialog mode 1 means refund; any other value, such as the 2 used for tag
                        // 4, means cancel.
                        showDialog(packageEntity.t.getOrder_id(), 1);
                        break;
                    case 3:// 兑换
                        Log.i("debug", "兑换");

                        RouterHelper.getCashCodeActivityHelper()
                                .withOrderNo(packageEntity.t.getOrder_id())
                                .start(mContext);

                        break;
                    case 4:
                        Log.i("debug", "取消套餐");

                        showDialog(packageEntity.t.getOrder_id(), 2);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_package;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initData() {
        // The first load uses the same request as refresh and load-more.
        getPachage(type);
    }

    public static MyPackageFragmentFactory newObligationFragment() {
        return newInstance(OBLIGATION_TYPE);
    }

    public static MyPackageFragmentFactory newEnableFragment() {
        return newInstance(ENABLE_TYPE);
    }

    public static MyPackageFragmentFactory newEmploymentFragment() {
        return newInstance(EMPLOYMENT_TYPE);
    }

    public static MyPackageFragmentFactory newCanceledFragment() {
        return newInstance(CANSEL_TYPE);
    }


    public static MyPackageFragmentFactory newPastFragment() {
        return newInstance(PAST_TYPE);
    }

    public static MyPackageFragmentFactory newRefundFragment() {
        return newInstance(REFUND_TYPE);
    }


    /**
     * Refresh and load-more share one request; inside getPachage the subscriber's isRefresh()
     * tells them apart.
     */
    @Override
    public void onRefresh(View view) {
        getPachage(type);

    }

    @Override
    public void onLoadMore(View view) {
        getPachage(type);

    }

    /**
     * Requests one page of orders for the given status, using the page number and page size from
     * the base class. The result is delivered on the main thread and unwrapped by HttpResultFunc,
     * and delivery stops once the fragment reaches DESTROY. The subscriber is given this fragment.
     */
    private void getPachage(int type) {
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .getPackage(type, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<OrderlistBean>>(this) {
                    @Override
                    public void onNext(BaseListResult<OrderlistBean> result) {
                        // On refresh, the held list is replaced by the server's list, and the
                        // adapter is rebuilt from that list with 0 as the second argument.
                        if (isRefresh()) {

                            orderlistBeanList = result.getData();
                            packageAdapter.setNewData(DataServer.getPackageData(result.getData(), 0));

                        } else {
                            // On load-more, the new page is converted using the store id of the
                            // last order already held, then appended to both the adapter and the
                            // held list. This requires at least one held order, or get(size - 1)
                            // throws. The conversion must run before addAll, because afterwards
                            // the last held order would come from the new page.
                            packageAdapter.addData(DataServer.getPackageData(result.getData(), orderlistBeanList.get(orderlistBeanList.size() - 1).getStore_id()));
                            orderlistBeanList.addAll(result.getData());
                        }

                    }
                });
    }

    /**
     * Chooses the dialog wording by mode, with 1 for refund and anything else for cancel. The
     * positive button runs the matching request, and both buttons dismiss the dialog.
     */
    private void showDialog(final String orderNo, final int type) {
        String title;
        String confirmText;
        String cancelText;
        if (type == 1) {
            title = "真的要退掉套餐了吗";
            confirmText = "确定要退";
            cancelText = "不退了";
        } else {
            title = "真的要取消套餐了吗";
            confirmText = "确定取消";
            cancelText = "不取消";

        }
        DialogHelper.showAlertDialog(mContext, title, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    returnPackage(orderNo);
                } else {
                    cancelPackage(orderNo);
                }
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the order API to refund the order. On success it logs the server message and posts
     * event type 206, so each registered package fragment reloads its list.
     */
    private void returnPackage(String orderNo) {
        RetrofitWrapper.getInstance()
                .create(OrderApiInterface.class)
                .refundOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Log.i("debug", baseResult.getRetMsg());
                        EventBus.getDefault().post(new UpdataStatusEvent(206));
                    }
                });
    }

    /**
     * Follows the same flow as returnPackage but calls the cancel endpoint; the list changes only
     * through the posted event.
     */
    private void cancelPackage(String orderNo) {
        RetrofitWrapper.getInstance()
                .create(OrderApiInterface.class)
                .cancelOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Log.i("debug", baseResult.getRetMsg());
                        EventBus.getDefault().post(new UpdataStatusEvent(206));
                    }
                });
    }
}
