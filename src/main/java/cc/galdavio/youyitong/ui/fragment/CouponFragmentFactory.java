/*
 * Shows one tab of the user's coupon list. The tab is picked by the type string in the fragment
 * arguments (usable, used or expired), along with a numeric coupon category. initView reads both
 * arguments, builds the adapter and the click handlers, then starts a refresh. onRefresh maps the
 * tab type to a status of 1, 2 or 3, and getCoupon fetches that list off the main thread and puts
 * it into the adapter. A tap opens the coupon detail screen. A long press asks for confirmation,
 * then deleteTicket deletes the coupon on the server and, once that succeeds, removes it from the
 * list.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyCouponAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponFragmentFactory extends BaseRefreshFragment {
    /**
     * Argument keys that newInstance writes and initView reads back, so both sides must keep the
     * same strings.
     */
    private static final String ARG_TYPE = "type";
    @BindView(R.id.rcv_package_fragment)
    RecyclerView rcvPackageFragment;

    /**
     * 可用卡券
     */
    private static final String ENABLE_TYPE = "enable";
    /**
     * 已使用
     */
    private static final String EMPLOYMENT_TYPE = "employment";
    /**
     * 过期
     */
    private static final String PAST_TYPE = "past";


    /**
     * Holds ENABLE_TYPE, EMPLOYMENT_TYPE or PAST_TYPE when the fragment comes from the public
     * factories; both the adapter display mode and the request status are derived from it.
     */
    private String type;

    private MyCouponAdapter couponAdapter;

    private static final String COUPON_TYPE = "coupon_type";

    /**
     * Coupon category passed unchanged as the first argument of getCouponList and as withType on
     * the detail screen; Bundle.getInt gives 0 when the key is absent.
     */
    private int coupontype;

    /**
     * Private so that callers go through the three named factories, which pin the type string to
     * one of the known constants.
     */
    private static CouponFragmentFactory newInstance(String type, int coupontype) {
        CouponFragmentFactory fragment = new CouponFragmentFactory();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putInt(COUPON_TYPE, coupontype);
        fragment.setArguments(args);
        return fragment;
    }

    public static CouponFragmentFactory newEnableFragment(int coupontype) {
        return newInstance(ENABLE_TYPE, coupontype);
    }

    public static CouponFragmentFactory newEmploymentFragment(int coupontype) {
        return newInstance(EMPLOYMENT_TYPE, coupontype);
    }

    public static CouponFragmentFactory newPastFragment(int coupontype) {
        return newInstance(PAST_TYPE, coupontype);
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
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Without arguments, type stays null and coupontype stays 0. Switching on a null String
        // throws NullPointerException, so this fragment must be created through a factory method.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            coupontype = getArguments().getInt(COUPON_TYPE);
        }
        rcvPackageFragment.setLayoutManager(new LinearLayoutManager(mContext));
        // adapter display type derived from the tab type
        int atype;
        // Maps the tab to the adapter mode using the same numbers that onRefresh sends as request
        // status; for example, PAST_TYPE gives 3 here and getCoupon(coupontype, 3) there, and any
        // other string yields 0.
        switch (type) {
            case ENABLE_TYPE:
                atype = 1;
                break;
            case EMPLOYMENT_TYPE:
                atype = 2;
                break;
            case PAST_TYPE:
                atype = 3;
                break;
            default:
                atype = 0;
        }
        couponAdapter = new MyCouponAdapter(mContext, atype, new ArrayList<CouponDetailEntity>());
        // Item spacing of 5 dp, converted to pixels for the device density.
        rcvPackageFragment.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5.0f), false, false, true, false));
        // The empty-list message depends on whether a login token exists when the view is built;
        // it is not re-evaluated if the token changes while this view lives.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            couponAdapter.setEmptyMessage("亲！你还没有登录");
        } else {
            couponAdapter.setEmptyMessage("亲！你还没有卡券哦");
        }
        rcvPackageFragment.setAdapter(couponAdapter);
        rcvPackageFragment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a negative position from reaching getItem.
                if(position<0){
                    return;
                }
                CouponDetailEntity couponDetailEntity = (CouponDetailEntity) adapter.getItem(position);
                // Opens the detail screen with this tab's category, the coupon's store id and
                // ticket number, and receive flag 1.
                RouterHelper.getCouponDetialActivityHelper()
                            .withType(coupontype)
                            .withStoreId(couponDetailEntity.getStore_id())
                            .withTicketId(couponDetailEntity.getTicketNo())
                            .withIsReceive(1)
                            .start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(position<0){
                    return;
                }
                // Final so that the dialog's confirm listener can capture the pressed coupon.
                final CouponDetailEntity entity = (CouponDetailEntity)adapter.getItem(position);
                DialogHelper.showAlertDialog(mContext, "确定删除该卡券?", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Deletion only starts from the confirm button; the cancel
                                // listener below just closes the dialog.
                                deleteTicket(entity);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        // Loads the list as soon as the RecyclerView is wired up; initData also calls
        // beginRefreshing.
        beginRefreshing();
    }

    @Override
    protected void initData() {
        beginRefreshing();
    }

    @Override
    public void onRefresh(View view) {
        // Requests status 1, 2 or 3 for the usable, used and expired tabs; any other type sends no
        // request.
        switch (type) {
            case ENABLE_TYPE:
                getCoupon(coupontype, 1);
                break;
            case EMPLOYMENT_TYPE:
                getCoupon(coupontype, 2);
                break;
            case PAST_TYPE:
                getCoupon(coupontype, 3);
                break;
        }
    }

    @Override
    public void onLoadMore(View view) {
    }

    /**
     * Here type is the numeric coupon category, not the type field. The request runs on the io
     * scheduler and its result arrives on the main thread. bindUntilEvent(DESTROY) ends the
     * subscription when the fragment is destroyed, so a late response no longer reaches the
     * adapter.
     */
    private void getCoupon(int type, int status) {
        RetrofitWrapper.getInstance().create(ApiInterface.class).getCouponList(type, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<CouponDetailEntity>>())
                .compose(this.<BaseListResult<CouponDetailEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<CouponDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<CouponDetailEntity> couponDetailEntityBaseListResult) {
                        // A missing result or a null data list leaves the current list as it is
                        // instead of clearing it.
                        if (couponDetailEntityBaseListResult == null || couponDetailEntityBaseListResult.getData() == null) {
                            return;
                        }
                        // A refresh replaces the whole list; otherwise the received items are
                        // appended to what is already shown.
                        if (isRefresh()) {
                            couponAdapter.setNewData(couponDetailEntityBaseListResult.getData());
                        } else {
                            couponAdapter.addData(couponDetailEntityBaseListResult.getData());
                        }
                    }
                });
    }

    /**
     * The coupon is removed locally only in onNext, after the server call succeeds. The object
     * removed is the same instance the long press read from the adapter, and notifyDataSetChanged
     * redraws the whole list.
     */
    private void deleteTicket(final CouponDetailEntity couponDetailEntity){
        RetrofitWrapper.getInstance().create(ApiInterface.class).deleteMyTicket(couponDetailEntity.getTicketNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseResult>(this) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        couponAdapter.getData().remove(couponDetailEntity);
                        couponAdapter.notifyDataSetChanged();
                    }
                });
    }

}
