/*
 * Runs the store detail screen: it loads one store's banner, details, activities, coupons,
 * packages and member packages together, and fills a header and three lists once all of them have
 * arrived. loadData merges six requests; onNext sorts each reply into a field by the type of its
 * first element, and onCompleted pushes those fields into the views in a single pass. The store id
 * comes from setStoreId or the last saved id, and every request, navigation and share uses it. The
 * toolbar fades in with scrolling, and its menu handles share, collect, scan and feedback. Coupon
 * claims, collect toggling, login events and pull-to-refresh each start their own request or a
 * full reload.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.baseyyb.view.YYBRefreshViewHolder;
import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MemberPackageAdapter;
import cc.galdavio.youyitong.adapter.StoreCouponNewAdapter;
import cc.galdavio.youyitong.adapter.StorePackageNewAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.helper.RedPackageHelper;
import cc.galdavio.youyitong.model.ActivityInformationEntity;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.StoreDetailEntity;
import cc.galdavio.youyitong.model.StorePackageEntity;
import cc.galdavio.youyitong.model.VipPackageEntity;
import cc.galdavio.youyitong.myinterface.OnScrollListener;
import cc.galdavio.youyitong.ui.base.BaseToolBarFragment;
import cc.galdavio.youyitong.ui.view.MyScrollview;
import cc.galdavio.youyitong.view.StoreDetailHeader;
import cc.galdavio.youyitong.ui.QRScanActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorsaro.fastlibs.utils.AppUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门店详情主页
 */
public class StoreDetailFragment extends BaseToolBarFragment implements StoreDetailHeader.StoreDetailAdapterListener
, BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * Ids for the toolbar icons added in initView; menuItemClick compares against them, so they
     * only need to differ from one another.
     */
    private static final int MENU_COLLECT_ID = 1002;
    private static final int MENU_SHARE_ID = 1001;
    private static final int MENU_SCAN = 1003;
    private static final int MENU_FEEDBACK = 1004;
    @BindView(R.id.scl_view)
    MyScrollview sclView;
    @BindView(R.id.toolbar_content)
    RelativeLayout toolbarContent;
    /**
     * 收藏
     */
    private ImageView toolbarCollectView;
    /**
     * Returned by addMenuItem; the collect icon, by contrast, is swapped between its two images
     * wherever isCollect changes.
     */
    private ImageView toolbarShareView;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * Set in initView by casting getParentFragment, so the parent must be a StoreFragment or null;
     * it is used only when this screen is not hosted directly by an activity.
     */
    private StoreFragment parentFragement;
    private View rootView;
    /**
     * Stays null until a location callback delivers a value; getLocation only asks for a fix while
     * it is null.
     */
    private LocationEntity currentLocation;
    /**
     * Mirrors whether the current user has collected this store: it is set from the store detail
     * status, flipped after a successful collect request, and cleared by setStoreId.
     */
    private boolean isCollect = false;
    /**
     * Zero means no store has been chosen yet; initData then falls back to the last store id saved
     * in UserCenter.
     */
    private int storeId;
    private boolean isActivity = false;
    /**
     * Created lazily on the first setStoreId, then reused for every later store.
     */
    private RedPackageHelper redPackageHelper;
    /**
     * Holds the member package last tapped in the member list.
     */
    private VipPackageEntity entity;

    @BindView(R.id.store_detail_header)
    StoreDetailHeader storeDetailHeader;

    @BindView(R.id.llayout_store_coupon)
    RelativeLayout llayoutStoreCoupon;

    @BindView(R.id.rcv_store_coupon)
    RecyclerView rcvStoreCoupon;

    @BindView(R.id.llayout_store_package)
    RelativeLayout llayoutStorePackage;

    @BindView(R.id.rcv_store_package)
    RecyclerView rcvStorePackage;

    @BindView(R.id.llayout_member_package)
    RelativeLayout llayoutMemberPackage;

    @BindView(R.id.rcv_member_package)
    RecyclerView rcvMemberPackage;

    /**
     * Each adapter gets its list in initView; after that, loadData and onCompleted replace the
     * data through setNewData.
     */
    private StoreCouponNewAdapter storeCouponAdapter;
    private StorePackageNewAdapter storePackageAdapter;
    private MemberPackageAdapter memberPackageAdapter;

    private LinearLayoutManager couponManager;
    private LinearLayoutManager packageManager;
    private LinearLayoutManager fullyLinearLayoutManager;



    /**
     * loadData swaps these list fields for new instances before each load, and onNext replaces
     * them with the server lists, so at any time they hold only the latest results.
     */
    private List<BannerEntity> bannerEntities= new ArrayList<>();
    /**
     * Starts non-null and is never reset by loadData, so if a reload brings no store detail, the
     * previous one is kept and displayed again.
     */
    private StoreDetailEntity storeDetailEntity= new StoreDetailEntity();

    private List<ActivityInformationEntity> activityInformationEntities = new ArrayList<>();
    private List<CouponDetailEntity>storeCoupons = new ArrayList<>();
    private List<StorePackageEntity> storePackages = new ArrayList<>();
    private List<VipPackageEntity> vipPackageEntities = new ArrayList<>();

    /**
     * The user's coordinates for map navigation; they stay 0 until a location or last-known
     * location is found.
     */
    private double Mylat = 0D;
    private double Mylng = 0D;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before getLocation and initView touch the annotated views.
        ButterKnife.bind(this, rootView);
        // Location is requested as soon as the view exists, so it can arrive before the user taps
        // the address.
        getLocation();
        return rootView;
    }

    /**
     * The refresh layout reports pull-down refreshes to this fragment through the delegate
     * callbacks further down.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        YYBRefreshViewHolder refreshViewHolder = new YYBRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载...");
    }
    /**
     * Switches the screen to another store without loading anything; refreshData or initData must
     * follow to fetch its data. The id is also saved as the last store, so a later initData with
     * id 0 returns to this store.
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
        UserCenter.getInstance().setLastStoreId(storeId);
        // Cleared here so the old store's collected state cannot carry over; the next onCompleted
        // sets it from the new store's detail.
        isCollect = false;
        activityInformationEntities = new ArrayList<>();
        storeCoupons = new ArrayList<>();
        storePackages = new ArrayList<>();
        vipPackageEntities = new ArrayList<>();
        if (redPackageHelper == null) {
            redPackageHelper = new RedPackageHelper(mContext);
        }
        // Checked for each new store id, including repeated calls with the same id.
        redPackageHelper.checkStoreRedPackage(storeId);
    }

    /**
     * 是否直接由Activity承载, 返回时关闭Activity
     */
    public void setActivity(boolean activity) {
        isActivity = activity;
    }
    /**
     * A programmatic reload: clearing isPullRefresh makes loadData show the full loading state,
     * and onCompleted then skips ending the pull animation.
     */
    public void refreshData() {
        isPullRefresh = false;
        loadData();
    }



    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Paired with unregister in onDestroy; the two onEvent methods receive events only while
        // registered.
        EventBus.getDefault().register(this);

        hideToolbarBottomLine();

        setTitle("");

        // The refresh layout needs its delegate and header view before the user can pull.
        initRefreshLayout();

        //滑动监听
        sclView.setOnScrollListener(new OnScrollListener() {
            // Fades the toolbar in as the content scrolls. Below 50 px it is fully transparent;
            // from 50 to 305 px the alpha is t minus 50, so t = 150 gives alpha 100 and t = 305
            // reaches 255; past that it is opaque.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    if(t< 50){
                        toolbarContent.setBackgroundColor(Color.argb(0, 251, 16, 0));

                    }else if(t>=50 && t<=305){
                        int alpha = t-50;
                        toolbarContent.setBackgroundColor(Color.argb(alpha, 60, 166, 252));
                    }else{
                        toolbarContent.setBackgroundColor(Color.argb(255, 60, 166, 252));
                    }
            }

            @Override
            public void onScrollStateChanged(MyScrollview scrollView, int scrollState) {

            }

            @Override
            public void onBottomArrived() {

            }
        });

        // Items are added in this order, and the share and collect views are kept because their
        // images or state are changed later.
        addMenuItem(MENU_FEEDBACK, R.drawable.ic_toolbar_feedback);
        toolbarShareView = addMenuItem(MENU_SHARE_ID, R.drawable.ic_toolbar_share);
        toolbarCollectView = addMenuItem(MENU_COLLECT_ID, R.drawable.ic_toolbar_collection_nor);
        addMenuItem(MENU_SCAN, R.drawable.ic_toolbar_scan);
        // The cast throws if the parent fragment is a different type; a null parent is handled
        // later in toolbarBackClick.
        parentFragement = ((StoreFragment) getParentFragment());

        //初始化优惠券RecycleView
        couponManager=new LinearLayoutManager(mContext);
        couponManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置滑动模式
        couponManager.setSmoothScrollbarEnabled(true);
        //设置界面展示
        rcvStoreCoupon.setLayoutManager(couponManager);
        storeCouponAdapter = new StoreCouponNewAdapter(mContext, storeCoupons);
        rcvStoreCoupon.setAdapter(storeCouponAdapter);
        rcvStoreCoupon.setFocusable(false);
        // A tap on a row opens that coupon's detail; a tap on a child view inside the row claims
        // the coupon instead.
        rcvStoreCoupon.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CouponDetailEntity couponDetailEntity= storeCouponAdapter.getData().get(position);
                RouterHelper.getCouponDetialActivityHelper()
                        .withType(couponDetailEntity.getType())
                        .withStoreId(couponDetailEntity.getStore_id())
                        .withCouponId(couponDetailEntity.getId())
                        .start(mContext);

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    CouponDetailEntity couponDetailEntity= (CouponDetailEntity)baseQuickAdapter.getData().get(position);
                    // The clicked child view is cast to Button, so only child views that are
                    // buttons may be registered for clicks in this adapter.
                    getCoupon((Button)view,couponDetailEntity,position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        //初始化门店套餐RecycleView
        packageManager=new LinearLayoutManager(mContext);
        packageManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置滑动模式
        packageManager.setSmoothScrollbarEnabled(true);
        //设置界面展示
        rcvStorePackage.setLayoutManager(packageManager);
        storePackageAdapter = new StorePackageNewAdapter(mContext, storePackages);
        rcvStorePackage.setAdapter(storePackageAdapter);
        rcvStorePackage.setFocusable(false);
        // Tapping a package opens its detail for the current store, unless it is a flash sale that
        // has not started yet.
        rcvStorePackage.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                StorePackageEntity storePackageEntity = storePackageAdapter.getData().get(position);
                // A flash sale that has not begun shows a notice and stops here, so its detail
                // page cannot be opened early.
                if (storePackageEntity.isSkill()) {
                    if (!storePackageEntity.isSkillStarted()) {
                        showMessage("秒杀暂未开始");
                        return;
                    }
                }

                RouterHelper.getPackageDetailActivityHelper().withPackageId(storePackageEntity.getId()).withStoreId(storeId).start(mContext);
            }
        });
        //初始化会员套餐RecycleView
        fullyLinearLayoutManager=new LinearLayoutManager(mContext);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置滑动模式
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        //设置界面展示
        rcvMemberPackage.setLayoutManager(fullyLinearLayoutManager);
        memberPackageAdapter = new MemberPackageAdapter(mContext, vipPackageEntities);
        rcvMemberPackage.setAdapter(memberPackageAdapter);
        rcvMemberPackage.setFocusable(false);
        rcvMemberPackage.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Keeps the tapped package in the field, then opens its detail by its coin set
                // number and the current store.
                entity= memberPackageAdapter.getData().get(position);
                RouterHelper.getMemberPackageDetailActivityHelper().withSetcoinno(entity.getSetcoinno()).withStoreId(storeId).start(mContext);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initView, so a destroyed fragment gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for one fix only when no location is held yet. If the fix fails, it falls back to the
     * helper's last known location; if both are null, Mylat and Mylng stay 0.
     */
    private void getLocation() {
        if (currentLocation == null) {
            final LocationHelper locationHelper = new LocationHelper(mContext);
            locationHelper.locationOnce(new LocationHelper.LocationListener() {
                @Override
                public void locationSuccess(LocationEntity locationEntity) {
                    currentLocation = locationEntity;
                    if (currentLocation != null) {
                        Mylat = currentLocation.getLatitude();
                        Mylng = currentLocation.getLongitude();
                    }
                }

                @Override
                public void locationFailed(String message) {
                    // A last known position is better than nothing for the navigation start point.
                    currentLocation = locationHelper.lastLocatoin();
                    if (currentLocation != null) {
                        Mylat = currentLocation.getLatitude();
                        Mylng = currentLocation.getLongitude();
                    }
                }
            });
        }
    }

    /**
     *  轮播控制
     */
    public void bannerIsPlay(boolean isPlay) {
        // Lets the host start or stop the banner carousel, for example when the screen is hidden
        // or shown.
        storeDetailHeader.isPlay(isPlay);
    }

    /**
     * Runs the first load and is run again after a login; it resolves a missing store id before
     * loading.
     */
    @Override
    protected void initData() {
        // Covers the case where no setStoreId came before the first load, by reusing the last
        // store the user saw.
        if (storeId == 0) {
            storeId = UserCenter.getInstance().getLastStoreId();
        }
        isPullRefresh = false;
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the collect icon is set again from isCollect.
        if (!hidden) {
            toolbarCollectView.setImageResource(isCollect ? R.drawable.ic_toolbar_collection_down : R.drawable.ic_toolbar_collection_nor);
        }
    }

    /**
     * Back either closes the hosting activity or asks the parent StoreFragment to return to the
     * store list; if there is no parent, nothing happens.
     */
    @Override
    protected void toolbarBackClick(View view) {
        if (isActivity) {
            getActivity().finish();

        } else {
            if (parentFragement != null) {
                parentFragement.backToStoreList();
            }
        }
    }

    /**
     * Calls super first, then handles the four toolbar ids defined above; any other id is left to
     * the base class.
     */
    @Override
    public void menuItemClick(int menuId) {
        super.menuItemClick(menuId);

        if (menuId == MENU_SHARE_ID) {
            if (storeDetailEntity == null) {
                return;
            }
            // The share title is the store name followed by the brand in brackets, for example
            // "Name(Brand)"; the address is the text, and the logo and link come from the store
            // detail.
            ShareHelper.share(mContext
                    , String.format("%s(%s)", storeDetailEntity.getStore_name(), storeDetailEntity.getBrand_name())
                    , storeDetailEntity.getStore_address()
                    , storeDetailEntity.getStore_logo()
                    , storeDetailEntity.getLink()
                    , "");
        } else if (menuId == MENU_COLLECT_ID) {
            // Collecting needs a logged-in user. The request asks for the opposite of the current
            // state, so each tap toggles it.
            if (checkLogin()) {
                storeCollect(!isCollect);
            }
        } else if (menuId == MENU_SCAN) {
            // Starts the scanner for a result; the request code comes from QRScanActivity.
            RouterHelper.getQRScanActivityHelper().startForResult(mContext,QRScanActivity.REQUEST_SCAN);
        } else if (menuId == MENU_FEEDBACK) {
            RouterHelper.getFeedBackActivityHelper().withStoreId(storeId).start(mContext);
        }
    }

    /**
     * Sends "1" to collect or "0" to uncollect the current store. The parameter shadows the field,
     * so the field is updated through StoreDetailFragment.this, and only after the server accepts
     * the request.
     */
    public void storeCollect(boolean isCollect) {
        // Bound to the fragment's DESTROY event, so a reply that arrives after destruction is
        // dropped and the views are not touched.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .storeCollect(storeId+"",isCollect?"1":"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (isCollect) {
                            showMessage("收藏成功");
                            toolbarCollectView.setImageResource(R.drawable.ic_toolbar_collection_down);
                            StoreDetailFragment.this.isCollect = true;
                        } else {
                            showMessage("取消收藏");
                            toolbarCollectView.setImageResource(R.drawable.ic_toolbar_collection_nor);
                            StoreDetailFragment.this.isCollect = false;
                        }

                        // Tells other subscribers that a status changed after the collect toggle.
                        EventBus.getDefault().post(new UpdataStatusEvent(202));
                    }

                });
    }

    /**
     * True only for loads started by pulling down; it decides whether loadData shows the full
     * loading view and whether the pull animation is ended afterwards.
     */
    private boolean isPullRefresh = false;
    /**
     * Delays the end of the refresh animation; onDestroyView removes anything still pending.
     */
    private Handler refreshDelayHandler = new Handler();
    private Runnable endRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Null-checked because the runnable runs a second later, when the view may already be
            // gone.
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    };
    /**
     * Fires all six store requests in parallel and lets the merged stream fill the fields. Views
     * change only in onCompleted, which runs after every request has finished, or in onError,
     * which runs as soon as any one of them fails.
     */
    private void loadData() {
        // A pull refresh already shows its own animation, so the full-screen loading state is used
        // only for other loads.
        if (!isPullRefresh) {
            multipleView.loading();
        }

        // Fresh lists are used here so the lists the adapters currently hold stay intact. A section
        // whose endpoint returns nothing therefore ends up empty rather than still showing the
        // previous data.
        bannerEntities = new ArrayList<>();
        activityInformationEntities = new ArrayList<>();
        storeCoupons = new ArrayList<>();
        storePackages = new ArrayList<>();
        vipPackageEntities = new ArrayList<>();

        // The replies are not mapped through HttpResultFunc here. onNext tells them apart by their
        // result class and, for lists, by the type of the first element, so the order in which
        // they arrive does not matter.
        Observable.merge(
                //获取banner
                RetrofitWrapper.getInstance().create(ApiInterface.class).getAds(3,storeId, AppUtils.getAppInfo(mContext).getVersionName(),2),
                RetrofitWrapper.getInstance().create(ApiInterface.class).getStoreDetail(storeId),
                RetrofitWrapper.getInstance().create(ApiInterface.class).getStoreActivity(storeId,2,1,5),
                RetrofitWrapper.getInstance().create(ApiInterface.class).getStoreCoupon(storeId,1,3,1),
                RetrofitWrapper.getInstance().create(ApiInterface.class).getStorePackages(storeId,1,5),
                RetrofitWrapper.getInstance().create(VipCardApiInterface.class).getStoreVipPackage(storeId,1,3)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResult>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<BaseResult>() {

                    // Applies everything collected in onNext. Any exception while updating the
                    // views switches to the error state and is reported, rather than leaving a
                    // half-filled screen.
                    @Override
                    public void onCompleted() {
                        try {
                            if (multipleView != null) {
                                multipleView.content();
                            }

                            // When the store has no banners, a separate general banner request
                            // fills the header instead.
                            if(bannerEntities.size() == 0){
                                mainbanner();
                            }else{
                                storeDetailHeader.setBannerData(bannerEntities);
                            }
                            storeDetailHeader.setActivityInfos(activityInformationEntities);
                            storeDetailHeader.setStoreDetail(storeDetailEntity);
                            // The collected flag and the icon are derived from the store detail
                            // status, where 1 means collected.
                            isCollect = storeDetailEntity.getSTATUS() == 1;
                            if (isCollect) {
                                toolbarCollectView.setImageResource(R.drawable.ic_toolbar_collection_down);
                            } else {
                                toolbarCollectView.setImageResource(R.drawable.ic_toolbar_collection_nor);
                            }
                            storeDetailHeader.setListener(StoreDetailFragment.this);
                            // A section with no items is hidden instead of being shown empty; its
                            // adapter keeps the old data but is not visible.
                            if(storeCoupons.size() != 0){
                                llayoutStoreCoupon.setVisibility(View.VISIBLE);
                                storeCouponAdapter.setNewData(storeCoupons);
                            }else{
                                llayoutStoreCoupon.setVisibility(View.GONE);
                            }
                            if(storePackages.size() != 0){
                                llayoutStorePackage.setVisibility(View.VISIBLE);
                                storePackageAdapter.setNewData(storePackages);
                            }else{
                                llayoutStorePackage.setVisibility(View.GONE);
                            }
                            if(vipPackageEntities.size() != 0){
                                llayoutMemberPackage.setVisibility(View.VISIBLE);
                                memberPackageAdapter.setNewData(vipPackageEntities);
                            }else{
                                llayoutMemberPackage.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            // Null-checked because the view may have been torn down by the time
                            // completion is delivered.
                            if (multipleView != null) {
                                multipleView.error();
                            }
                            BugHelper.bugReport(ex);
                        }

                        // Only a pull refresh has an animation to stop, and it is stopped whether
                        // the update succeeded or failed.
                        if (isPullRefresh) {
                            endRefreshOrLoadMore();
                        }
                    }

                    // With merge, one failing request ends the whole stream, so none of the
                    // results already received are shown.
                    @Override
                    public void onError(Throwable e) {
                        multipleView.error();
                        if (isPullRefresh) {
                            endRefreshOrLoadMore();
                        }
                    }

                    // Each reply only replaces the field that matches its content; nothing is
                    // drawn until completion.
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult instanceof BaseListResult) {
                            BaseListResult listResult= ((BaseListResult) baseResult);

                            // An empty or missing list is skipped, because with no first element
                            // its type cannot be told; the fresh empty list set in loadData then
                            // stays in place.
                            if(listResult.getData() == null || listResult.getData().size() == 0){
                                return;
                            }
                            // The first element decides which section the whole list belongs to; a
                            // list whose first element matches none of the known types is ignored.
                            Object goods = listResult.getData().get(0);

                            if (goods instanceof BannerEntity) {
                                //获取banner
                                Log.i("debug","BannerEntity");
                                bannerEntities = listResult.getData();
                            } else if (goods instanceof ActivityInformationEntity) {
                                //获取活动信息
                                Log.i("debug","ActivityInformationEntity");
                                activityInformationEntities = listResult.getData();
                            } else if (goods instanceof CouponDetailEntity) {
                                //获取优惠券信息
                                Log.i("debug","StoreCouponEntity");
                                storeCoupons = listResult.getData();
                            } else if (goods instanceof StorePackageEntity) {
                                //获取门店套餐
                                Log.i("debug","PackageEntity");
                                storePackages = listResult.getData();
                            }else if (goods instanceof VipPackageEntity) {
                                //获取VIP套餐
                                Log.i("debug","VipPackageEntity");
                                vipPackageEntities = listResult.getData();
                            }

                        } else if (baseResult instanceof BaseObjectResult) {
                            //获取门店详情
                            Log.i("debug","StoreDetailEntity");
                            // Object replies are treated as the store detail; any other object
                            // type is ignored.
                            Object object = ((BaseObjectResult) baseResult).getData();
                            if (object instanceof StoreDetailEntity) {
                                storeDetailEntity = ((StoreDetailEntity) object);
                                // Records the current store's id, name, brand and logo app-wide as
                                // soon as its detail arrives.
                                AppContext.getInstance().setCurrentStore(storeId, storeDetailEntity.getStore_name(),
                                        storeDetailEntity.getBrand_name(), storeDetailEntity.getStore_logo());
                            }

                        }
                    }
                });
    }
    /**
     * Claims a coupon for the logged-in user and marks the row as received when the server returns
     * status 1; the position is used to redraw only that row.
     */
    private void getCoupon(final Button btn, final CouponDetailEntity entity, final int posision) {
        if (!checkLogin()) {
            return;
        }
        // Disabled so repeated taps cannot send more claims while the request is pending. The
        // error path and a returned status other than 1 turn it back on.
        btn.setEnabled(false);
        // This call is not bound to the fragment lifecycle, unlike the store loads.
        RetrofitWrapper.getInstance().create(ApiInterface.class).receiveCoupon(0,storeId,entity.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<CouponDetailEntity>>())
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<CouponDetailEntity>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btn.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseObjectResult<CouponDetailEntity> couponEntity) {
                        // Status 1 marks the coupon as received. The button then stays disabled,
                        // and the row is redrawn from the updated entity.
                        if(couponEntity.getData().getStatus() == 1){
                            entity.setStatus(1);
                            storeCouponAdapter.notifyItemChanged(posision);
                        } else {
                            btn.setEnabled(true);
                        }
                    }

                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_store_detail;
    }

    /**
     * Makes the toolbar start transparent so the scroll listener can fade it in over the header.
     */
    @Override
    protected boolean getToolbarTransparentStatus() {
        return true;
    }

    /**
     * Opens map navigation to the tapped store with the user's position as the start point, only
     * when the store's latitude is strictly between 0 and 90 and its longitude strictly between 0
     * and 180; otherwise the tap does nothing.
     */
    @Override
    public void onClickAddress(StoreDetailEntity item) {
        if (storeDetailEntity == null) {
            return;
        }
        // Coordinates outside these ranges are treated as unusable, so a store at 0,0 is never
        // sent to the map.
        if (item.getStore_latitude() < 90 & item.getStore_latitude() > 0 & item.getStore_longitude() > 0 & item.getStore_longitude() < 180) {
            //跳转到地图导航
            RouterHelper.getMapsNavActivityHelper()
                    .withName(item.getStore_name())
                    .withAddress(String.format("%s%s%s%s", item.getProvinceName(), item.getCityName(), item.getCountyName(), item.getStore_address()))
                    .withLat(item.getStore_latitude())
                    .withLng(item.getStore_longitude())
                    .withMylat(Mylat)
                    .withMylng(Mylng)
                    .start(mContext);
        }
    }

    /**
     * Asks for confirmation before calling the store's number; a null store or an empty number
     * does nothing.
     */
    @Override
    public void onClickTel(StoreDetailEntity item) {
        if (item == null || TextUtils.isEmpty(item.getStore_mobile())) { return; }
        DialogHelper.showAlertDialog(mContext
                , String.format("是否拨打电话:%s?", item.getStore_mobile())
                , "确定", "取消"
                , (dialog, which) -> {
                    dialog.dismiss();
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // requires the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getStore_mobile()));
                    mContext.startActivity(intent);

                }, (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    /**
     * Opens the photo list for the current store id, not for the id held by the tapped item.
     */
    @Override
    public void onStorePhotoClick(StoreDetailEntity item) {
        RouterHelper.getStorePhotoActivityHelper().withStoreId(storeId).start(mContext);
    }

    /**
     * Any activity tap opens the full activity list for the current store; the tapped item itself
     * is not passed along.
     */
    @Override
    public void onStoreActivityClick(ActivityInformationEntity item) {
        RouterHelper.getActivityInformationActivityHelper().withStoreId(storeId).start(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {
        int type = event.type;
    }

    /**
     * Delivered on the main thread; a successful login reloads the whole screen through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.type == LoginEvent.LOGIN_SUCCESS) {
            //登录成功
            initData();
        }
    }
    //获取轮播图
    private void  mainbanner(){
        // The fallback banner request used when the store has none of its own; it does not take a
        // store id.
        RetrofitWrapper.getInstance().create(ApiInterface.class).getAds(1,AppUtils.getAppInfo(mContext).getVersionName(),2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<BannerEntity>>())
                .compose(this.<BaseListResult<BannerEntity>>bindUntilEvent(FragmentEvent.DESTROY))//取消网络请求
                .subscribe(new SimpleDataSubscriber<BaseListResult<BannerEntity>>() {
                    @Override
                    public void onNext(BaseListResult<BannerEntity> result) {
                        storeDetailHeader.setBannerData(result.getData());
                    }
                });
    }

    /**
     * Each "more" link opens the full list of that kind for the current store.
     */
    @OnClick({R.id.tv_more_coupon, R.id.tv_more_store_package, R.id.tv_more_vip_package})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_coupon:
                RouterHelper.getStoreCouponActivityHelper().withStoreId(storeId).start(mContext);
                break;
            case R.id.tv_more_store_package:
                RouterHelper.getStorePackageActivityHelper().withStoreId(storeId).start(mContext);
                break;
            case R.id.tv_more_vip_package:
                RouterHelper.getMemberCarkPackageActivityHelper().withStoreid(storeId).start(mContext);
                break;
        }
    }

    /**
     * A pull-down sets the pull flag before loading, so loadData keeps the refresh animation
     * instead of the full loading view.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新数据
        isPullRefresh = true;
        loadData();

    }

    /**
     * Returning false tells the layout there is nothing more to load, so pulling up does not start
     * loading.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多
        return false;
    }
    /**
     * Ends the refresh and load-more animations one second later instead of at once.
     */
    public void endRefreshOrLoadMore() {
        if (mRefreshLayout != null) {
            refreshDelayHandler.postDelayed(endRefreshRunnable, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes a pending end-of-refresh callback before the view goes away, so it cannot run
        // against a destroyed view.
        refreshDelayHandler.removeCallbacks(endRefreshRunnable);
        super.onDestroyView();
    }
}
