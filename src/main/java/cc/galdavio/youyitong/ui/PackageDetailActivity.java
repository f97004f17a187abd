/*
 * Shows one package's detail page for the store and package ids taken from the route. initData
 * injects those ids and sends the detail request. The response replaces the shared
 * packageDetailEntity, and showData fills the views from it. For a flash-sale package, showData
 * picks between the live sale panel and the upcoming notice by comparing the server time with the
 * sale window. The same entity feeds the banner's photo browser, the share menu and the prepay
 * request. A successful prepay opens the order confirmation page with the quantity and name the
 * server returned.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.PackageDetailEntity;
import cc.galdavio.youyitong.model.PrepayOrderEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.widget.PackageNumberGroup;
import cc.galdavio.youyitong.widget.SkillTimerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.TimeUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("package_detail")
public class PackageDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.banner_package)
    BGABanner bannerPackage;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_package_detail_store)
    TextView tvPackageDetailStore;
    @BindView(R.id.tv_package_detail_sales)
    TextView tvPackageDetailSales;
    @BindView(R.id.tv_package_detail_price)
    TextView tvPackageDetailPrice;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_package_detail_explain)
    TextView tvPackageDetailExplain;
    @BindView(R.id.tv_package_detail_tima)
    TextView tvPackageDetailTima;
    @BindView(R.id.tv_package_deatail_name)
    TextView tvPackageDeatailName;
    @BindView(R.id.msv_detail)
    MultipleStatusView msvDetail;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_skill_estimate_time)
    TextView tvSkillEstimateTime;
    @BindView(R.id.ll_skill_estimate)
    LinearLayout llSkillEstimate;
    @BindView(R.id.tv_skill_price)
    TextView tvSkillPrice;
    @BindView(R.id.tv_skill_limit)
    TextView tvSkillLimit;
    @BindView(R.id.iv_skill)
    ImageView ivSkill;
    @BindView(R.id.tv_normal_price)
    TextView tvNormalPrice;
    @BindView(R.id.rl_skill)
    LinearLayout rlSkill;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.skill_timer_view)
    SkillTimerView skillTimerView;
    @BindView(R.id.package_number_group)
    PackageNumberGroup packageNumberGroup;

    /**
     * Filled by Router.inject in initData from the "storeId" route extra, and sent with packageId
     * in the detail request.
     */
    @RouterField("storeId")
    private int storeId;
    @RouterField("packageId")
    private int packageId;

    /**
     * The way in of the older screens: the page of the package goodsId. Whether it is on flash
     * sale comes with the package's data.
     */
    public static Intent getIntent(Context ctx, int goodsId, boolean isSeckill) {
        // The extra is keyed "packageId", the same key as the @RouterField below, so Router.inject
        // can fill the packageId field from it.
        Intent intent = new Intent(ctx, PackageDetailActivity.class);
        intent.putExtra("packageId", goodsId);
        return intent;
    }

    /**
     * Starts as an empty entity so the banner click and share handlers can read it before any
     * response. onNext then replaces it with the response data, which is why prepayOrder checks it
     * for null.
     */
    private PackageDetailEntity packageDetailEntity = new PackageDetailEntity();
    /**
     * Retrying from the status view sends the same detail request again with the same injected
     * ids.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPackageDetail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbarBottomLine();
        // Id 1 is the value menuItemClick matches to start sharing.
        addMenuItem(1, R.drawable.ic_toolbar_share);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before getPackageDetail, because the request reads packageId and storeId from
        // the injected fields.
        Router.inject(this);
        getPackageDetail();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        msvDetail.setOnRetryClickListener(onRetryClickListener);
        // The banner models are the gallery entries handed over in showData; each is cast to
        // String and loaded into the item view as an ImageView.
        bannerPackage.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                GlideManager.loadImg((String) model, (ImageView) itemView);
            }
        });
        bannerPackage.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Serialises the whole gallery to JSON and opens the photo browser at the clicked
                // position. Nothing happens while the gallery is absent or empty, as it is before
                // the response arrives.
                if (packageDetailEntity.getPackages_gallery() != null && packageDetailEntity.getPackages_gallery().size() > 0) {
                    String data = JSONUtils.toJson(packageDetailEntity.getPackages_gallery(), false);
                    RouterHelper.getPhotoBrowsActivityHelper()
                            .withImagesJson(data)
                            .withIndex(position)
                            .start(mContext);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that showData starts while a flash sale is running.
        if (skillTimerView != null) {
            skillTimerView.stopTimer();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_package_detail;
    }

    private void showData() {
        try {
            tvStoreName.setText(packageDetailEntity.getStore_name());
            // Two decimals behind a yuan sign, so a price of 99.5 shows as ￥99.50.
            tvPackageDetailPrice.setText(String.format("￥%.2f", packageDetailEntity.getPackages_price()));
            tvCoin.setText(packageDetailEntity.getStrNumber());
            // A limit above zero shows the "(限购:n)" label and caps the quantity picker at n. Zero
            // or less hides the label and leaves the picker's limit untouched.
            if (packageDetailEntity.getBuy_limit() > 0) {
                tvLimit.setVisibility(View.VISIBLE);
                tvLimit.setText(String.format("(限购:%d)", packageDetailEntity.getBuy_limit()));
                packageNumberGroup.setLimit(packageDetailEntity.getBuy_limit());
            } else {
                tvLimit.setVisibility(View.GONE);
            }
            tvPackageDeatailName.setText(packageDetailEntity.getPackages_name());
            tvPackageDetailStore.setText("库存还有" + packageDetailEntity.getStock());
            tvPackageDetailSales.setText("销量" + packageDetailEntity.getSales());
            tvPackageDetailExplain.setText(packageDetailEntity.getPackages_description());
            SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            // Validity is in seconds. Multiplying by the long 1000L gives milliseconds without int
            // overflow, so 1700000000 becomes 1700000000000 before it is formatted as a year,
            // month and day.
            String time = TimeUtils.milliseconds2String(packageDetailEntity.getValidity() * 1000L, sdfTime);
            tvPackageDetailTima.setText("使用截止时间：" + time);

            // With gallery images the banner gets them; with none the banner is hidden.
            if (packageDetailEntity.getPackages_gallery() != null && packageDetailEntity.getPackages_gallery().size() > 0) {
                bannerPackage.setData(packageDetailEntity.getPackages_gallery(), null);
            } else {
                bannerPackage.setVisibility(View.GONE);
            }
            if (packageDetailEntity.isSkill()) {
                // Times are in seconds and compared against the window start_date..end_date. With
                // start 100 and end 200: sev_time 150 is strictly inside, so the live panel shows.
                // sev_time 50, 100 or 200 fails the strict test but is at most the end, so the
                // upcoming notice shows. sev_time 250 matches neither branch, and both panels keep
                // their layout state.
                if (packageDetailEntity.getSecdata().getSev_time() > packageDetailEntity.getSecdata().getStart_date() &&
                        packageDetailEntity.getSecdata().getSev_time() < packageDetailEntity.getSecdata().getEnd_date()) {
                    // The live sale replaces the normal price row with the sale panel.
                    rlPrice.setVisibility(View.GONE);
                    llSkillEstimate.setVisibility(View.GONE);
                    rlSkill.setVisibility(View.VISIBLE);
                    // While the sale runs, the stock line shows the sale's own stock instead of
                    // the package stock set above.
                    tvPackageDetailStore.setText(String.format("库存还有%d", packageDetailEntity.getSecdata().getStock()));
                    // Counts down to the sale's end, converted to milliseconds.
                    skillTimerView.startTimer(packageDetailEntity.getSecdata().getEnd_date() * 1000L);
                } else if (packageDetailEntity.getSecdata().getSev_time() <= packageDetailEntity.getSecdata().getEnd_date()) {
                    llSkillEstimate.setVisibility(View.VISIBLE);
                    rlSkill.setVisibility(View.GONE);
                    tvPackageDetailStore.setText(String.format("库存还有%d", packageDetailEntity.getStock()));
                    // The start time is shown as day and hour:minute, for example "预计05号 10:00开始".
                    SimpleDateFormat sdfTime1 = new SimpleDateFormat("dd号 HH:mm", Locale.getDefault());
                    String time1 = TimeUtils.milliseconds2String(packageDetailEntity.getSecdata().getStart_date() * 1000L, sdfTime1);
                    tvSkillEstimateTime.setText(String.format("预计%s开始", time1));
                }
                // Runs for every sale package, including one whose window has passed. The sale
                // price has no currency sign, and the normal price is struck through by adding the
                // strike flag to the paint's existing flags.
                tvSkillPrice.setText(String.format("%.2f", packageDetailEntity.getSecdata().getPackages_price()));
                tvNormalPrice.setText(String.format("￥%.2f", packageDetailEntity.getPackages_price()));
                tvNormalPrice.getPaint().setFlags(tvNormalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Runs after the package limit, so a positive sale limit overrides the picker
                // limit set from the package.
                if (packageDetailEntity.getSecdata().getBuy_limit() > 0) {
                    tvSkillLimit.setVisibility(View.VISIBLE);
                    tvSkillLimit.setText(String.format("(限购:%d)", packageDetailEntity.getSecdata().getBuy_limit()));
                    packageNumberGroup.setLimit(packageDetailEntity.getSecdata().getBuy_limit());
                } else {
                    tvSkillLimit.setVisibility(View.GONE);
                }
            } else {
                llSkillEstimate.setVisibility(View.GONE);
                rlSkill.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any failure while filling views, such as a null secdata on a sale package, is
            // reported and logged, and the status view switches to an error state.
            BugHelper.bugReport(ex);
            L.e(ex.getMessage());
            msvDetail.error("数据异常");
        }
    }

    @Override
    public void menuItemClick(int id) {
        // Id 1 is the share item added in onCreate. It passes the store name, the package name and
        // the share URL twice, and share failures are only reported.
        switch (id) {
            case 1:
                try {
                    ShareHelper.share(mContext,
                            packageDetailEntity.getStore_name(),
                            packageDetailEntity.getPackages_name(),
                            packageDetailEntity.getShareUrl(),
                            packageDetailEntity.getShareUrl(),
                            "");
                } catch (Exception ex) {
                    BugHelper.bugReport(ex);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread after
     * HttpResultFunc maps it. It is bound until DESTROY, so no callback reaches a destroyed
     * activity. The subscriber drives msvDetail's loading and error states, and onNext stores the
     * data and redraws.
     */
    private void getPackageDetail() {
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .getPackageDetail(packageId, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<PackageDetailEntity>>())
                .compose(this.<BaseObjectResult<PackageDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<PackageDetailEntity>>(msvDetail) {

                    @Override
                    public void onNext(BaseObjectResult<PackageDetailEntity> packageDetailEntityBaseResult) {
                        packageDetailEntity = packageDetailEntityBaseResult.getData();
                        showData();
                    }
                });

    }

    public void prepayOrder() {
        // The entity is null when a detail response carried no data; no order is sent then.
        if (packageDetailEntity == null) {
            return;
        }
        int payment_type = 2;
        // The store and package ids come from the loaded entity rather than the routed fields, and
        // the quantity is whatever the picker currently holds.
        RetrofitWrapper.getInstance()
                .create(OrderApiInterface.class)
                .prepayOrder(packageDetailEntity.getStoreId(),
                        payment_type,
                        packageDetailEntity.getPackageId(),
                        packageNumberGroup.getNumber(),
                        0, 0, 0
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<PrepayOrderEntity>>())
                .compose(this.<BaseObjectResult<PrepayOrderEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<PrepayOrderEntity>>(mContext) {

                    @Override
                    public void onNext(BaseObjectResult<PrepayOrderEntity> prepayOrderEntityBaseObjectResult) {
                        PrepayOrderEntity prepayOrderEntity = prepayOrderEntityBaseObjectResult.getData();
                        // A response without order data ends here without navigating.
                        if (prepayOrderEntity == null) {
                            return;
                        }

                        // Uses the store id inside the entity sent in the request and the routed
                        // packageId.
                        RouterHelper.getConfirmOrderActivityHelper()
                                .withStoreid(packageDetailEntity.getStoreId())
                                .withGoodsId(packageId)
                                .withGoodsType(2)
                                .withName(prepayOrderEntity.getName())
                                .withQty(prepayOrderEntity.getQty())
                                .start(mContext);
                    }
                });

    }

    @OnClick(R.id.bt_package_detail_buy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_package_detail_buy:
                // Buying requires checkLogin to pass; otherwise no prepay request is sent.
                if (!checkLogin()) {
                    return;
                }
                prepayOrder();
                break;
        }
    }
}
