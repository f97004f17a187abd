/*
 * Home screen fragment that shows the current city and a scrolling page of banners, function
 * modules, running activities, recommended coupons, nearby stores and nearby vending machines.
 * initView wires each list to its adapter and click handler. initData and each refresh go through
 * getLocation, which sets lat/lng and calls loadData. loadData merges six network requests: onNext
 * sorts each result into a field by the type of its data, and onCompleted renders every section
 * from those fields in one pass. The fragment registers on EventBus in initView and unregisters in
 * onDestroy; city-change and login/logout events trigger a reload.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.manager.FullyGridLayoutManager;
import cc.galdavio.baseyyb.manager.FullyLinearLayoutManager;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.FragmentNearMachineAdapter;
import cc.galdavio.youyitong.adapter.FragmentNearStoreAdapter;
import cc.galdavio.youyitong.adapter.HomeFunctionModuleAdapter;
import cc.galdavio.youyitong.adapter.StoreCouponNewAdapter;
import cc.galdavio.youyitong.adapter.StorePagerAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PublicApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.ChangeCityEvent;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.helper.RedPackageHelper;
import cc.galdavio.youyitong.helper.SchemeHelper;
import cc.galdavio.youyitong.listener.CommonBannerClickListener;
import cc.galdavio.youyitong.model.AdViewEntity;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.HomeFunctionModuleEntity;
import cc.galdavio.youyitong.model.HomeFunctionModuleResult;
import cc.galdavio.youyitong.model.MachineEntity;
import cc.galdavio.youyitong.model.NearActivityEntity;
import cc.galdavio.youyitong.model.NearStoreEntity;
import cc.galdavio.youyitong.model.StorePackageEntity;
import cc.galdavio.youyitong.myinterface.OnScrollListener;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;
import cc.galdavio.youyitong.ui.view.MyScrollview;
import cc.galdavio.youyitong.util.BaiduSSPUtil;
import cc.galdavio.youyitong.ui.QRScanActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.AppUtils;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.rallaria.router.Router;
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
 * 首页
 */

public class HomeFragment extends BaseRefreshFragment {
    /**
     * Shows the current region name, set in initCurrentCity; tapping it opens the city chooser
     * through onClick.
     */
    @BindView(R.id.toolbar_tv_city)
    TextView toolbarTvCity;
    /**
     * Its alpha follows the scroll position, starting at 0.5 and reaching 1 as the header turns
     * opaque.
     */
    @BindView(R.id.toolbar_tv_search)
    TextView toolbarTvSearch;
    @BindView(R.id.toolbar_ib_scan)
    ImageView toolbarIbScan;
    /**
     * Grid of the "front" function modules, hidden in initView and shown by onCompleted only when
     * that list is non-empty.
     */
    @BindView(R.id.rv_function_module)
    RecyclerView rvFunctionModule;

    /**
     * Holds up to three images built from the "middle" module list; hidden when that list is null
     * or empty.
     */
    @BindView(R.id.ll_placeholder)
    ViewGroup vgPlaceholder;
    @BindView(R.id.iv_placeholder_1)
    ImageView ivPlaceholder1;
    @BindView(R.id.iv_placeholder_2)
    ImageView ivPlaceholder2;
    @BindView(R.id.iv_placeholder_3)
    ImageView ivPlaceholder3;
    /**
     * Banner that mixes image items with ad views, filled by the adapter set in initView.
     */
    @BindView(R.id.banner_main_accordion)
    BGABanner bannerMainAccordion;
    /**
     * The NearActivityEntity it opens is stored as a view tag by onCompleted and read back by its
     * click listener.
     */
    @BindView(R.id.iv_recommend_activity)
    ImageView ivRecommendActivity;
    /**
     * Scrolls activity titles; a clicked position indexes nearActivityEntities because the titles
     * are added in that list's order.
     */
    @BindView(R.id.mv_activity)
    MarqueeView mvActivity;

    /**
     * Coupon section container; hidden whenever a load returns no coupons.
     */
    @BindView(R.id.rlayout_coupon)
    RelativeLayout rlayoutCoupon;
    @BindView(R.id.rcv_fragment_coupon)
    RecyclerView rcvFragmentCoupon;
    /**
     * Nearby-store section container, shown or hidden by onCompleted based on nearStoreEntities.
     */
    @BindView(R.id.rlayout_near_store)
    RelativeLayout rlayoutNearStore;
    @BindView(R.id.rcv_fragment_near_store)
    RecyclerView rcvFragmentNearStore;
    /**
     * Nearby-machine section container, shown or hidden by onCompleted based on
     * nearMachineEntities.
     */
    @BindView(R.id.rlayout_machine)
    RelativeLayout rlayoutMachine;
    @BindView(R.id.rcv_fragment_near_machine)
    RecyclerView rcvFragmentNearMachine;

    /**
     * Activity section container, hidden when nearActivityEntities is empty after a load.
     */
    @BindView(R.id.rlayout_activity)
    RelativeLayout rlayoutActivity;
    /**
     * Header strip whose background alpha is driven by the scroll listener in initView.
     */
    @BindView(R.id.tab_content)
    LinearLayout tabContent;
    /**
     * Scroll view whose vertical offset drives the header fade.
     */
    @BindView(R.id.scr_view)
    MyScrollview scrView;

    private StorePagerAdapter storePagerAdapter;
    private List<StorePackageEntity> storePackageEntities = new ArrayList<>();

    // 当前位置
    private LocationEntity currentLocation;
    /**
     * Coordinates sent to the store and machine requests. Once a location callback leaves
     * currentLocation non-null, getLocation stops locating, and later loads reuse these values.
     */
    private double lat = 0, lng = 0;
    //活动列表
    private List<NearActivityEntity> nearActivityEntities = new ArrayList<>();
    /**
     * Front modules from the last function-module response; loadData does not clear this list, so
     * a failed or empty response keeps the previous grid.
     */
    private List<HomeFunctionModuleEntity> homeFunctionModuleEntities = new ArrayList<>();
    /**
     * Middle modules; entries 0, 1 and 2 feed the three placeholder images, and any further
     * entries are not displayed or clickable.
     */
    private List<HomeFunctionModuleEntity> homePlaceholderFunctionModule = new ArrayList<>();
    private HomeFunctionModuleAdapter homeFunctionModuleAdapter;

    // 优惠券列表
    private StoreCouponNewAdapter storeCouponAdapter;
    /**
     * Replaced by loadData and then by onNext; the adapter only receives the new list through
     * setNewData in onCompleted.
     */
    private List<CouponDetailEntity> storeCouponEntities = new ArrayList<>();
    private FullyLinearLayoutManager couponManager;

    //附近商家
    private FullyGridLayoutManager storeManager;
    /**
     * Grid adapter for nearby stores; its click listener reads the entity back by position.
     */
    private FragmentNearStoreAdapter fragmentNearStoreAdapter;
    /**
     * Same replace-then-rebind pattern as the coupon list.
     */
    private List<NearStoreEntity> nearStoreEntities = new ArrayList<>();

    //附近售货机
    private LinearLayoutManager preFectureLayoutManager;
    //售货机适配器
    private FragmentNearMachineAdapter fragmentNearMachineAdapter;
    //附近售货机列表
    private List<MachineEntity> nearMachineEntities = new ArrayList<>();

    //广告banner
    private List<AdViewEntity> adViewList;
    /**
     * Banner data from the ads response; adViewList is built from it so both lists share
     * positions.
     */
    private List<BannerEntity> bannerEntities;

    private LinearLayoutManager machineManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds every section's layout manager, adapter and click handler over the field lists; the
     * grid, placeholder and recommend views start hidden until data arrives.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so this must run once per
        // instance; onDestroy does the matching unregister.
        EventBus.getDefault().register(this);
        // Matches the y < 50 branch below so the first frame looks like the unscrolled state.
        toolbarTvSearch.setAlpha(0.5f);
        scrView.setOnScrollListener(new OnScrollListener() {
             @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                 // Alpha 0 makes the header fully transparent, so the RGB values here are not
                 // visible.
                 if (y < 50) {
                     tabContent.setBackgroundColor(Color.argb((0), 0xfb, 0x10, 0));
                     toolbarTvSearch.setAlpha(0.5f);
                 } else if (y >= 50 && y <= 305) { //设置渐变区间
                     // y runs 50..305, so alpha runs 0..255, the valid range for Color.argb. For
                     // example, y = 100 gives alpha 50 and a search alpha of 50/255 + 0.5 ≈ 0.70.
                     int alpha = y - 50;
                     tabContent.setBackgroundColor(Color.argb(alpha, 0x3c, 0xa6, 0xfc));
                     toolbarTvSearch.setAlpha(alpha / 255f + 0.5f);
                 } else {
                     // Beyond 305 the header stays fully opaque and the search text fully visible.
                     tabContent.setBackgroundColor(Color.argb(0xff, 0x3c, 0xa6, 0xfc));
                     toolbarTvSearch.setAlpha(1f);
                 }
            }

            @Override
            public void onScrollStateChanged(MyScrollview scrollView, int scrollState) {

            }

            @Override
            public void onBottomArrived() {

            }
        });
        // Layout params for inserting ad views into banner items, computed once here and reused by
        // every fillBannerItem call.
        rllp = BaiduSSPUtil.obtainSize(mContext, 1.5);
        // The banner calls this per item. Ad items pull their view from adViewList at the same
        // position, so showdata must rebuild adViewList before handing the banner new data.
        bannerMainAccordion.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                //百度ssp广告填充
                BannerEntity bannerEntity = (BannerEntity) model;
                // A non-null URL containing "baiduAd" marks an ad slot; all other items are
                // treated as images.
                if (bannerEntity.getUrl() != null && bannerEntity.getUrl().contains("baiduAd")) {
                    AdViewEntity adViewEntity = adViewList.get(position);
                    // isUse stops the same ad view from being added again when the banner refills
                    // an item.
                    if (!adViewEntity.isUse()) {
                        ((RelativeLayout) itemView).addView(adViewEntity.getAdView(), rllp);
                        adViewEntity.setUse(true);
                    }
                } else {
                    // Image items load into the ImageView inside the item_home_bgabanner layout.
                    GlideManager.loadImg(bannerEntity.getImage(), (ImageView) itemView.findViewById(R.id.home_bgabanner_iv));
                }
            }
        });
        bannerMainAccordion.setDelegate(new CommonBannerClickListener(mContext));

        //功能模块列表
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        rvFunctionModule.setLayoutManager(manager);
        SpacesItemDecoration oacesItemDecoration2 = new SpacesItemDecoration(SizeUtils.dp2px(mContext, 10.0f), false, false, true, true);
        rvFunctionModule.addItemDecoration(oacesItemDecoration2);
        homeFunctionModuleAdapter = new HomeFunctionModuleAdapter(homeFunctionModuleEntities);
        rvFunctionModule.setAdapter(homeFunctionModuleAdapter);
        // Keeps the nested list from taking focus inside the scroll view.
        rvFunctionModule.setFocusable(false);
        // Opens a module through Router using its scheme. For http schemes it also opens the web
        // mall activity with the pubkey stored from the last module response. Failures are
        // reported and logged, not rethrown.
        rvFunctionModule.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转
                try {
                    HomeFunctionModuleEntity model = (HomeFunctionModuleEntity) adapter.getItem(position);
                    Router.startActivity(mContext, model.getScheme());
                    if(model.getScheme().startsWith("http")){
                        RouterHelper.getWebMallActivityHelper()
                                .withWebPubkey(UserCenter.getInstance().getPubkey())
                                .start(mContext);
                    }

                } catch (Exception e) {
                    BugHelper.bugReport(e);
                    L.e(e.getMessage());
                }
            }
        });

        // Sections stay hidden until onCompleted decides from the loaded data.
        rvFunctionModule.setVisibility(View.GONE);
        vgPlaceholder.setVisibility(View.GONE);
        ivRecommendActivity.setVisibility(View.GONE);

        // Reads the entity from the view tag, so it does nothing until onCompleted has tagged a
        // recommended activity.
        ivRecommendActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NearActivityEntity nearActivit = (NearActivityEntity) v.getTag(R.id.tag_home_recommend_activity);
                    if (nearActivit != null) {
                        // The web detail screen receives the activity as JSON rather than an id.
                        String ActivityJson = JSONUtils.toJson(nearActivit, false);
                        RouterHelper.getWebDetailActivityHelper()
                                .withActivityJson(ActivityJson)
                                .start(mContext);
                    }

                } catch (Exception e) {
                    BugHelper.bugReport(e);
                }
            }
        });

        mvActivity.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The size check guards against positions that no longer exist, since loadData
                // clears this list before each reload.
                if (nearActivityEntities != null && nearActivityEntities.size() > position) {
                    NearActivityEntity model = nearActivityEntities.get(position);
                    if (model != null) {
                        String ActivityJson = JSONUtils.toJson(model, false);
                        RouterHelper.getWebDetailActivityHelper()
                                .withActivityJson(ActivityJson)
                                .start(mContext);
                    }
                }
            }
        });

        //优惠券列表
        couponManager = new FullyLinearLayoutManager(mContext);
        couponManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponManager.setSmoothScrollbarEnabled(true);
        rcvFragmentCoupon.setLayoutManager(couponManager);
        storeCouponAdapter = new StoreCouponNewAdapter(mContext, storeCouponEntities);
        rcvFragmentCoupon.setAdapter(storeCouponAdapter);
        rcvFragmentCoupon.setFocusable(false);

        // Child clicks come from the claim control in a coupon row, which is cast to Button for
        // getCoupon.
        rcvFragmentCoupon.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击领取优惠券
                CouponDetailEntity couponDetailEntity = (CouponDetailEntity) adapter.getData().get(position);
                // A credit of 0 lets the coupon be claimed directly; any other value opens its
                // detail page instead.
                if (couponDetailEntity.getCredit() == 0) {
                    //可以领取
                    getCoupon((Button) view, couponDetailEntity, position);
                } else {
                    RouterHelper.getCouponDetialActivityHelper()
                            .withType(couponDetailEntity.getType())
                            .withCouponId(couponDetailEntity.getId())
                            .start(mContext);
                }

            }

            // A tap on the row itself needs a login token; without one the login screen opens.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转优惠券详情或登录
                if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                    //登录
                    RouterHelper.getLoginActivityHelper().start(mContext);
                } else {
                    //详情
                    CouponDetailEntity couponDetailEntity = storeCouponAdapter.getItem(position);
                    RouterHelper.getCouponDetialActivityHelper()
                            .withType(couponDetailEntity.getType())
                            .withCouponId(couponDetailEntity.getId())
                            .start(mContext);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        //附近商家优惠
        storeManager = new FullyGridLayoutManager(mContext, 3);
        storeManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeManager.setSmoothScrollbarEnabled(true);
        rcvFragmentNearStore.setLayoutManager(storeManager);
        SpacesItemDecoration spacesItemDecoration2 = new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5.0f), true, true, false, true);
        rcvFragmentNearStore.addItemDecoration(spacesItemDecoration2);
        fragmentNearStoreAdapter = new FragmentNearStoreAdapter(mContext, nearStoreEntities);
        rcvFragmentNearStore.setAdapter(fragmentNearStoreAdapter);
        rcvFragmentNearStore.setFocusable(false);

        // Opens store detail for the tapped store's id.
        rcvFragmentNearStore.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearStoreEntity model = fragmentNearStoreAdapter.getItem(position);
                RouterHelper.getStoreDetailActivityHelper()
                        .withStoreId(model.getStore_id())
                        .start(mContext);
            }
        });

        //附近售货机
        preFectureLayoutManager = new LinearLayoutManager(getContext());
        preFectureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvFragmentNearMachine.setLayoutManager(preFectureLayoutManager);
        SpacesItemDecoration spacesItemDecoration3 = new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5.0f), true, true, false, true);
        rcvFragmentNearMachine.addItemDecoration(spacesItemDecoration3);
        fragmentNearMachineAdapter = new FragmentNearMachineAdapter(mContext, nearMachineEntities);
        rcvFragmentNearMachine.setAdapter(fragmentNearMachineAdapter);
        rcvFragmentNearMachine.setFocusable(false);

        // Opens machine detail using the tapped machine's product id.
        rcvFragmentNearMachine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MachineEntity model = fragmentNearMachineAdapter.getItem(position);
                RouterHelper.getMachineDetailActivityHelper()
                        .withProduceId(model.getProductId())
                        .start(mContext);
            }
        });
    }

    /**
     * initCurrentCity already calls loadData directly; beginRefreshing then starts the base
     * class's refresh as well.
     */
    @Override
    protected void initData() {
        initCurrentCity();
        //自动刷新
        beginRefreshing();
    }

    /**
     * Any exception from reading the current city or building the requests is reported and logged.
     * If the city name cannot be read, loadData is skipped and the screen keeps its content.
     */
    private void initCurrentCity() {
        try {
            toolbarTvCity.setText(UserCenter.getInstance().getCurrentCity().getRegion_name());
            loadData();
        } catch (Exception e) {
            BugHelper.bugReport(e);
            L.e(e.getMessage());
        }
    }

    /**
     * Pairs with the register call in initView so the destroyed fragment stops receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relabels the city and reloads with the lat/lng already held; it does not locate again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCityEvent event) {
        initCurrentCity();
    }

    /**
     * Login success and logout both restart the refresh; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        switch (event.type) {
            case LoginEvent.LOGIN_SUCCESS:
                beginRefreshing();
                break;
            case LoginEvent.LOGOUT:
                beginRefreshing();
                break;
        }
    }

    @OnClick({R.id.toolbar_tv_search, R.id.tv_more_coupon, R.id.toolbar_tv_city, R.id.toolbar_ib_scan,
            R.id.tv_more_machine, R.id.tv_more_store,
            R.id.tv_activity_more,
            R.id.iv_placeholder_1, R.id.iv_placeholder_2, R.id.iv_placeholder_3
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_search: //搜索页面
                RouterHelper.getSearchActivityHelper().start(mContext);
                // Swaps the default activity animation for a fade into the search screen.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tv_activity_more: //进行中的活动
                RouterHelper.getNearActivityActivityHelper().start(mContext);
                break;
            // Each placeholder checks the middle list's size before indexing it, and opens the
            // module via SchemeHelper.openWebScheme rather than Router as the grid does.
            case R.id.iv_placeholder_1:  //占位
                if(homePlaceholderFunctionModule!=null && homePlaceholderFunctionModule.size()>0){
                    HomeFunctionModuleEntity model = homePlaceholderFunctionModule.get(0);
                    SchemeHelper.openWebScheme(mContext, model.getScheme());
                }
                break;
            case R.id.iv_placeholder_2:  //占位
                if(homePlaceholderFunctionModule!=null && homePlaceholderFunctionModule.size()>1){
                    HomeFunctionModuleEntity model = homePlaceholderFunctionModule.get(1);
                    SchemeHelper.openWebScheme(mContext, model.getScheme());
                }
                break;
            case R.id.iv_placeholder_3:  //占位
                if(homePlaceholderFunctionModule!=null && homePlaceholderFunctionModule.size()>2){
                    HomeFunctionModuleEntity model = homePlaceholderFunctionModule.get(2);
                    SchemeHelper.openWebScheme(mContext, model.getScheme());
                }
                break;
            case R.id.tv_more_coupon:  //更多优惠券
                RouterHelper.getMoreCouponActivityHelper().start(mContext);
                break;
            case R.id.tv_more_store: //除此以外全部商家
                // Posts an event with code 204 instead of starting an activity; subscribers of
                // UpdataStatusEvent act on it.
                EventBus.getDefault().post(new UpdataStatusEvent(204));
                break;
            case R.id.tv_more_machine:  //更多附近购物机
                RouterHelper.getMachineActivityHelper().start(mContext);
                break;
            case R.id.toolbar_tv_city:  //切换城市
                RouterHelper.getChangeCityActivityHelper().start(mContext);
                break;
            case R.id.toolbar_ib_scan:  //扫一扫
                // Started for a result with the request code defined by QRScanActivity.
                RouterHelper.getQRScanActivityHelper().startForResult(mContext, QRScanActivity.REQUEST_SCAN);
                break;
        }
    }


    /**
     * Locates once only while no location is held, and every branch ends in loadData.
     * endRefreshOrLoadMore here runs as soon as the location or load call returns, not when data
     * arrives; loadData's subscriber ends the refresh again on completion or error.
     */
    private void getLocation() {

        //开始定位
        if (currentLocation == null) {
            final LocationHelper locationHelper = new LocationHelper(mContext);
            locationHelper.locationOnce(new LocationHelper.LocationListener() {
                @Override
                public void locationSuccess(LocationEntity locationentity) {
                    // lat and lng are set from a fix or, failing that, from the last known
                    // location. Until then the store and machine requests send 0, 0.
                    currentLocation = locationentity;
                    if (currentLocation != null) {
                        lat = currentLocation.getLatitude();//纬度
                        lng = currentLocation.getLongitude();//经度
                    }
                    loadData();
                }

                @Override
                public void locationFailed(String message) {
                    // On failure the last known location is used instead; exceptions from it are
                    // swallowed so loadData still runs, with 0, 0 if no coordinates were ever set.
                    showMessage("定位失败");
                    try {
                        currentLocation = locationHelper.lastLocatoin();
                        if (currentLocation != null) {
                            lat = currentLocation.getLatitude();//纬度
                            lng = currentLocation.getLongitude();//经度
                        }
                    } catch (Exception e) {
                    }
                    loadData();
                }
            });
        } else {
            loadData();
        }
        endRefreshOrLoadMore();
    }

    /**
     * Renders only the banner. bannerEntities is not reset by loadData, and onNext ignores empty
     * lists, so an empty ads response leaves the previous banners showing. INVISIBLE, unlike GONE,
     * keeps the banner's space in the layout.
     */
    private void showdata() {
        try {
            //广告列表
            if (bannerEntities != null && bannerEntities.size() > 0) {
                // Must come before setData, because fillBannerItem indexes adViewList by banner
                // position.
                adViewList = BaiduSSPUtil.obtainAdViewList(mContext, bannerEntities);
                bannerMainAccordion.setData(R.layout.item_home_bgabanner, bannerEntities, null);
                bannerMainAccordion.setVisibility(View.VISIBLE);
                bannerMainAccordion.setCurrentItem(0);
                bannerMainAccordion.startAutoPlay();
            } else {
                bannerMainAccordion.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    /**
     * Set once in initView and used to size ad views added to banner items.
     */
    private RelativeLayout.LayoutParams rllp;

    private void loadData() {
        // The lists are emptied before the requests go out. A section whose response comes back
        // empty is then hidden in onCompleted instead of showing the previous load's items. The
        // adapters' lists are replaced, not cleared, so their rows stay until onCompleted rebinds
        // them. The function-module lists and the banner list are not cleared here.
        if (nearActivityEntities != null) {
            nearActivityEntities.clear();
        }
        storeCouponEntities = new ArrayList<>();
        nearStoreEntities = new ArrayList<>();
        nearMachineEntities = new ArrayList<>();

        // merge emits results in arrival order, so onNext has to recognise each one by its data
        // type. onCompleted runs once, after all six requests finish. If any request errors,
        // onError runs instead and no section is redrawn for this load.
        Observable
                .merge(RetrofitWrapper.getInstance().create(ApiInterface.class)
                                .getAds(1, AppUtils.getAppInfo(mContext).getVersionName(), 2),
                        RetrofitWrapper.getInstance().create(PublicApiInterface.class)
                                .getHomeFunctionodule(),
                        RetrofitWrapper.getInstance().create(ApiInterface.class)
                                .getNearActivity(UserCenter.getInstance().getCurrentCity().getRegion_id(), 1, 5),
                        RetrofitWrapper.getInstance().create(ApiInterface.class)
                                .getRecommendCoupon(UserCenter.getInstance().getCurrentCity().getRegion_id(), 1, 3, 1),
                        RetrofitWrapper.getInstance().create(ApiInterface.class)
                                .getStore(UserCenter.getInstance().getCurrentCity().getRegion_id(), lat, lng, 1, 3),
                        RetrofitWrapper.getInstance().create(ApiInterface.class)
                                .getMachine(lat, lng, UserCenter.getInstance().getCurrentCity().getRegion_id(), 1, 9)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                        try {
                            // The banner is drawn first, independent of the other sections.
                            showdata();

                            if (nearActivityEntities.size() != 0) {
                                rlayoutActivity.setVisibility(View.VISIBLE);
                                List<String> list = new ArrayList<String>();
                                // Reset before the loop, then overwritten by each recommended
                                // entry, so the last recommended one wins. For example, with A
                                // (recommended), B, C (recommended), C is shown and tagged.
                                ivRecommendActivity.setVisibility(View.GONE);
                                for (NearActivityEntity nearActivit : nearActivityEntities) {
                                    if (nearActivit.isRecommend()) {
                                        ivRecommendActivity.setTag(R.id.tag_home_recommend_activity, nearActivit);
                                        GlideManager.loadImg(nearActivit.getImage(), ivRecommendActivity);
                                        ivRecommendActivity.setVisibility(View.VISIBLE);
                                    }
                                    list.add(nearActivit.getTitle());

                                }
                                // Titles go in list order so marquee position i matches
                                // nearActivityEntities index i.
                                mvActivity.startWithList(list);
                            } else {
                                rlayoutActivity.setVisibility(View.GONE);
                            }
                            // The null check is needed because onNext assigns the response's front
                            // list as-is.
                            if (homeFunctionModuleEntities == null || homeFunctionModuleEntities.size() == 0) {
                                rvFunctionModule.setVisibility(View.GONE);
                            } else {
                                homeFunctionModuleAdapter.setNewData(homeFunctionModuleEntities);
                                rvFunctionModule.setVisibility(View.VISIBLE);
                            }
                            if (homePlaceholderFunctionModule == null || homePlaceholderFunctionModule.size() == 0) {
                                vgPlaceholder.setVisibility(View.GONE);
                            } else {
                                // All three images are hidden first, then shown by index. For
                                // example, two middle modules show images 1 and 2 and leave image
                                // 3 hidden.
                                vgPlaceholder.setVisibility(View.VISIBLE);
                                ivPlaceholder1.setVisibility(View.GONE);
                                ivPlaceholder2.setVisibility(View.GONE);
                                ivPlaceholder3.setVisibility(View.GONE);
                                for (int i = 0; i < homePlaceholderFunctionModule.size(); i++) {
                                    HomeFunctionModuleEntity item = homePlaceholderFunctionModule.get(i);
                                    switch (i) {
                                        case 0:
                                            ivPlaceholder1.setVisibility(View.VISIBLE);
                                            GlideManager.loadImg(item.getImage(), ivPlaceholder1);
                                            break;
                                        case 1:
                                            ivPlaceholder2.setVisibility(View.VISIBLE);
                                            GlideManager.loadImg(item.getImage(), ivPlaceholder2);
                                            break;
                                        case 2:
                                            ivPlaceholder3.setVisibility(View.VISIBLE);
                                            GlideManager.loadImg(item.getImage(), ivPlaceholder3);
                                            break;
                                    }

                                }
                            }

                            // An empty list means no coupon response replaced the empty list from
                            // loadData, so the section is hidden.
                            if (storeCouponEntities.size() != 0) {
                                rlayoutCoupon.setVisibility(View.VISIBLE);
                                storeCouponAdapter.setNewData(storeCouponEntities);
                                storeCouponAdapter.notifyDataSetChanged();
                            } else {
                                rlayoutCoupon.setVisibility(View.GONE);
                            }

                            if (nearStoreEntities.size() != 0) {
                                rlayoutNearStore.setVisibility(View.VISIBLE);
                                fragmentNearStoreAdapter.setNewData(nearStoreEntities);
                                fragmentNearStoreAdapter.notifyDataSetChanged();
                            } else {
                                rlayoutNearStore.setVisibility(View.GONE);
                            }

                            if (nearMachineEntities.size() != 0) {
                                rlayoutMachine.setVisibility(View.VISIBLE);
                                fragmentNearMachineAdapter.setNewData(nearMachineEntities);
                                fragmentNearMachineAdapter.notifyDataSetChanged();
                            } else {
                                rlayoutMachine.setVisibility(View.GONE);
                            }

                            // Ends the refresh on success and, in the catch below, after a
                            // rendering exception.
                            endRefreshOrLoadMore();
                        } catch (Exception e) {
                            endRefreshOrLoadMore();
                            showMessage(e.getMessage());
                            BugHelper.bugReport(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Section visibility is left untouched, so the previous load's rows stay
                        // on screen.
                        endRefreshOrLoadMore();
                        Log.i("debug", e.toString());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // List results are classified by the runtime class of their first element.
                        // Null or empty lists are skipped, so the field keeps what loadData left:
                        // empty for activities, coupons, stores and machines, and the previous
                        // value for banners.
                        if (baseResult instanceof BaseListResult) {
                            BaseListResult baseListResult = (BaseListResult) baseResult;
                            if (baseListResult.getData() != null && baseListResult.getData().size() != 0) {
                                if (baseListResult.getData().get(0) instanceof BannerEntity) {
                                    //广告
                                    bannerEntities = baseListResult.getData();
                                } else if (baseListResult.getData().get(0) instanceof NearActivityEntity) {
                                    nearActivityEntities = baseListResult.getData();
                                } else if (baseListResult.getData().get(0) instanceof CouponDetailEntity) {
                                    storeCouponEntities = baseListResult.getData();
                                } else if (baseListResult.getData().get(0) instanceof NearStoreEntity) {
                                    nearStoreEntities = baseListResult.getData();
                                } else if (baseListResult.getData().get(0) instanceof MachineEntity) {
                                    nearMachineEntities = baseListResult.getData();
                                }
                            }
                        } else if (baseResult instanceof BaseObjectResult) {
                            // Only a HomeFunctionModuleResult payload is handled; other object
                            // payloads and null data are ignored.
                            BaseObjectResult baseObjectResult = (BaseObjectResult) baseResult;
                            if (baseObjectResult.getData() == null) {
                                return;
                            }
                            if (baseObjectResult.getData() instanceof HomeFunctionModuleResult) {
                                HomeFunctionModuleResult result = (HomeFunctionModuleResult) baseObjectResult.getData();
                                // Both fields are replaced even when the response lists are null;
                                // onCompleted checks for null before using them.
                                homeFunctionModuleEntities = result.getFront();
                                homePlaceholderFunctionModule = result.getMiddle();
                                // The fifth front module (index 4), when present, carries the
                                // web-mall link. Its scheme is split on the literal "pubkey": the
                                // part before is kept as the web base URL, and "pubkey" plus the
                                // rest becomes the stored key. For example, a scheme of the form
                                // <base>pubkey=abc gives web URL "<base>" and key "pubkey=abc".
                                // Text after a second "pubkey" is dropped.
                                if(homeFunctionModuleEntities != null && homeFunctionModuleEntities.size() > 4
                                        && homeFunctionModuleEntities.get(4).getScheme().startsWith("http")){
                                    // Requires at least five front modules with an http scheme at
                                    // index 4. A scheme without "pubkey" splits into one part and
                                    // leaves the stored key and URL unchanged.
                                    String urlPubkey = homeFunctionModuleEntities.get(4).getScheme();
                                    String[] strs = urlPubkey.split("pubkey");
                                    if (strs.length > 1) {
                                        String pubKey = "pubkey"+strs[1];
                                        UserCenter.getInstance().setPubkey(pubKey);
                                        UserCenter.getInstance().setWebUrl(strs[0]);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns at once if checkLogin fails. The button is disabled for the request and re-enabled
     * only in onError; in onNext the row is redrawn only when the returned status is 1.
     */
    private void getCoupon(final Button btn, final CouponDetailEntity model, final int position) {
        if (!checkLogin()) return;
        btn.setEnabled(false);
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .receiveCoupon(1, 0, model.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<CouponDetailEntity>>())
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<CouponDetailEntity>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btn.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseObjectResult<CouponDetailEntity> o) {
                        // Updates the adapter's own model object in place, then redraws just that
                        // row by position.
                        if (o.getData().getStatus() == 1) {
                            //领取成功
                            model.setStatus(1);
                            storeCouponAdapter.notifyItemChanged(position);
                        }
                    }
                });
    }


    /**
     * Layout inflated by the base class, which must contain every id bound above.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Reports a transparent toolbar to the base class; the scroll listener supplies the header
     * background instead.
     */
    @Override
    protected boolean getToolbarTransparentStatus() {
        return true;
    }

    /**
     * Each pull reloads through getLocation and also runs the platform red-package check.
     */
    @Override
    public void onRefresh(View refreshView) {
        getLocation();
        RedPackageHelper redpacketHelper = new RedPackageHelper(mContext);
        redpacketHelper.checkPlatformRedPackage();
    }

    /**
     * Home has no paging, so load-more ends immediately.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        endRefreshOrLoadMore();
    }
}
