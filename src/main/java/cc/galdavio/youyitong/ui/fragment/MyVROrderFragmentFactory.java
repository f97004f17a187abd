/*
 * Shows one tab of the user's VR game orders, filtered by a status code that one of the static
 * factories fixes at creation. initView builds the adapter and maps taps on items and child
 * buttons to the detail screen, the payment screen or a confirmation dialog. getVr loads pages for
 * both refresh and load-more. The refund, cancel and start-game requests each post a VROrderEvent
 * on success. onEvent answers the four event kinds it lists by calling beginRefreshing, so every
 * registered VR order tab reloads after any of these actions.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cc.galdavio.youyitong.adapter.VROrderAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VRApiInterface;
import cc.galdavio.youyitong.event.VROrderEvent;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.VROrderItemEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyVROrderFragmentFactory  extends BaseRefreshFragment {

    /**
     * Bundle key that holds the status code initView reads back.
     */
    private static final String ARG_TYPE = "type";
    /**
     * Status codes are sent unchanged to vrOrders and handed to the adapter; each code has one
     * public factory.
     */
    private static final int OBLIGATION_TYPE = 0;  //待付款
    private static final int ENABLE_TYPE = 1;  //预约中
    private static final int EMPLOYMENT_TYPE = 2;  //待使用
    private static final int CANCEL_TYPE = 3;  //已取消
    private static final int REFUND_TYPE = 4;  //已退款


    /**
     * Defaults to 0, the unpaid code, when no arguments were set.
     */
    private int type;
    private VROrderAdapter vrOrderAdapter;
    private View emptyView;


    @BindView(R.id.rcv_vr_fragment)
    RecyclerView rcvVrFragment;

    /**
     * Initial, empty backing list for the adapter; getVr hands later pages straight to the
     * adapter, not through this field.
     */
    private List<VROrderItemEntity> vrEntities = new ArrayList<>();


    /**
     * Private so that instances come only from the named factories.
     */
    private static MyVROrderFragmentFactory newInstance(int type) {
        MyVROrderFragmentFactory fragment = new MyVROrderFragmentFactory();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rcvVrFragment through the generated binder for this class.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }

        rcvVrFragment.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes the status code, which is why the arguments are read first.
        vrOrderAdapter = new VROrderAdapter(mContext, vrEntities,type);
        vrOrderAdapter.setMessage("暂无数据");
        // Spacing of 15 dp, converted to pixels.
        rcvVrFragment.addItemDecoration(new NewSpacesItemDecoration(SizeUtils.dp2px(mContext, 15), true, true, true, true));
        rcvVrFragment.setAdapter(vrOrderAdapter);

        rcvVrFragment.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // An item tap opens the detail screen with the order id; the cast requires the
                // adapter to hold VROrderItemEntity items.
                VROrderItemEntity item = (VROrderItemEntity) baseQuickAdapter.getItem(i);

                RouterHelper.getVROrderDetailActivityHelper().withOrderId(item.getId()).start(mContext);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                VROrderItemEntity item = (VROrderItemEntity) baseQuickAdapter.getItem(i);
                // The child view's Integer tag picks the action: 1 asks to cancel (dialog mode 2),
                // 2 opens payment with the game name, order id and amount, 3 asks to refund (mode
                // 1), and 4 asks to start the game (mode 3). Any other tag does nothing.
                switch ((int) view.getTag()) {
                    case 1:// 取消订单
                        showDialog(item.getId(), 2);
                        break;
                    case 2:// 去支付
                        RouterHelper.getPayVRGameActivityHelper()
                                .withGameName(item.getGameName())
                                .withOrderId(item.getId()).withPrice(item.getAmount()).start(mContext);

                        break;
                    case 3:// 退款
                        showDialog(item.getId(), 1);
                        break;
                    case 4:
                        showDialog(item.getId(), 3);
                        break;

                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_vr;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }



    @Override
    protected void initData() {
        // The initial load goes through beginRefreshing, the same call used for each handled
        // event, instead of calling getVr directly.
        beginRefreshing();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VROrderEvent event) {
        // Cancel, pay-success, refund-success and used events all trigger a reload, and any other
        // event type is ignored. Events posted by this class reach every registered instance, so
        // the other status tabs update too.
        switch (event.type) {
            case TYPE_ORDER_CANCEL:
                beginRefreshing();
                break;
            case TYPE_ORDER_PAY_SUCCESS:
                beginRefreshing();
                break;
            case TYPE_ORDER_REFUND_SUCCESS:
                beginRefreshing();
                break;
            case TYPE_ORDER_USED:
                beginRefreshing();
                break;
        }
    }

    public static MyVROrderFragmentFactory newObligationFragment() {
        return newInstance(OBLIGATION_TYPE);
    }

    public static MyVROrderFragmentFactory newEnableFragment() {
        return newInstance(ENABLE_TYPE);
    }

    public static MyVROrderFragmentFactory newEmploymentFragment() {
        return newInstance(EMPLOYMENT_TYPE);
    }

    public static MyVROrderFragmentFactory newCanceledFragment() {
        return newInstance(CANCEL_TYPE);
    }


    public static MyVROrderFragmentFactory newRefundFragment() {
        return newInstance(REFUND_TYPE);
    }


    @Override
    public void onRefresh(View view) {
        // Refresh and load-more share getVr; the subscriber's isRefresh() decides whether the
        // results replace the list or extend it.
        getVr(type);
    }

    @Override
    public void onLoadMore(View view) {
        getVr(type);

    }

    /**
     * Fetches one page for the given status, with page and size taken from the base class,
     * observed on the main thread and unwrapped by HttpResultFunc. No item conversion happens
     * here: the results go straight into the adapter.
     */
    private void getVr(int type) {
        RetrofitWrapper.getInstance()
                .create(VRApiInterface.class)
                .vrOrders(type, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<VROrderItemEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<VROrderItemEntity> result) {
                        // A refresh replaces the adapter contents, and any later page is appended
                        // to them.
                        if (isRefresh()) {
                            vrOrderAdapter.setNewData(result.getData());

                        } else {
                            vrOrderAdapter.addData(result.getData());

                        }

                    }
                });
    }

    /**
     * 1.退款
     * 2.取消订单
     * 3.启动游戏
     */
    private void showDialog(final int orderId, final int type) {
        String title;
        String confirmText;
        String cancelText;
        if (type == 1) {
            title = "真的要退掉订单吗?";
            confirmText = "确定要退";
            cancelText = "不退了";
        } else if (type == 2) {
            title = "真的要取消订单了吗?";
            confirmText = "確定取消";
            cancelText = "不取消";
        } else if (type == 3) {
            title = "确定要启动游戏吗？";
            confirmText = "启动";
            cancelText = "不启动";
        } else {
            // Any other mode returns without showing a dialog.
            return;
        }
        // The positive button dispatches on the same mode to the refund, cancel or start request;
        // both buttons dismiss the dialog.
        DialogHelper.showAlertDialog(mContext, title, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    returnOrder(orderId);
                } else if (type == 2) {
                    cancelOrder(orderId);
                } else if (type == 3) {
                    startGame(orderId);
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
     * Requests a refund for the order. On success it shows a confirmation message and posts a
     * refund-success event carrying the order id, which makes the registered tabs reload; orderId
     * is final so the anonymous subscriber can capture it.
     */
    private void returnOrder(final int orderId) {

        RetrofitWrapper.getInstance()
                .create(VRApiInterface.class)
                .refundOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {

                        showMessage("申请退款成功\n预计2小时内到账");
                        EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_REFUND_SUCCESS, orderId));

                    }
                });

    }

    /**
     * Follows the same flow with the cancel endpoint, showing a cancelled message and posting a
     * cancel event on success.
     */
    private void cancelOrder(final int orderId) {
        RetrofitWrapper.getInstance()
                .create(VRApiInterface.class)
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        showMessage("已取消");
                        EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_CANCEL, orderId));

                    }
                });
    }

    /**
     * Follows the same flow with the start endpoint: on success it logs the server message, shows
     * a success message and posts a used event, which also triggers a reload.
     */
    private void startGame(final int orderId) {
        RetrofitWrapper.getInstance()
                .create(VRApiInterface.class)
                .startGame(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Log.i("debug", baseResult.getRetMsg());
                        showMessage("启动成功");
                        EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_USED, orderId));

                    }
                });
    }
}
