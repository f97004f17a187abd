/*
 * Builds the header of a store detail screen: a banner carousel mixing image slides with ad views,
 * the store's name, address, phone and logo, and a scrolling marquee of activity titles. Callers
 * feed it data through setBannerData, setStoreDetail and setActivityInfos, and each of these
 * updates only its own part of the layout. Clicks on the address, phone, photo link and marquee go
 * to a StoreDetailAdapterListener, together with the store detail last stored. The banner area
 * stays hidden until non-empty banner data arrives.
 */
package cc.galdavio.youyitong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.listener.CommonBannerClickListener;
import cc.galdavio.youyitong.model.ActivityInformationEntity;
import cc.galdavio.youyitong.model.AdViewEntity;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.model.StoreDetailEntity;
import cc.galdavio.youyitong.util.BaiduSSPUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailHeader extends LinearLayout {
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_tel)
    public TextView tvTel;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.iv_store_detail_logo)
    public ImageView ivStoreDetailLogo;
    @BindView(R.id.banner_store)
    public BGABanner banner;
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;
    @BindView(R.id.rl_store_activity)
    public RelativeLayout rlStoreActivity;
    @BindView(R.id.tv_store_photo)
    public TextView tvStorePhoto;
    @BindView(R.id.marqueeView)
    public MarqueeView marqueeView;

    /**
     * Kept for building ad views and the banner click delegate after construction.
     */
    private Context mContext;
    /**
     * Layout params used when an ad view is placed into a banner slide; computed once at init.
     */
    private RelativeLayout.LayoutParams rllp;
    /**
     * Ad views built from the same banner list and read by the adapter at the slide's position, so
     * this list must stay in step with the list passed to banner.setData.
     */
    private List<AdViewEntity> adViewList;
    private List<BannerEntity> banners;
    private StoreDetailAdapterListener listener;
    private StoreDetailEntity storeDetail;
    private List<ActivityInformationEntity> activityInfos;

    public StoreDetailAdapterListener getListener() {
        return listener;
    }

    /**
     * Click handlers are attached only when a non-null listener is given. Each handler reads the
     * stored detail at click time, so it passes null if setStoreDetail has not run yet.
     */
    public void setListener(StoreDetailAdapterListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            tvStorePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailHeader.this.listener.onStorePhotoClick(storeDetail);
                }
            });
            tvAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailHeader.this.listener.onClickAddress(getStoreDetail());
                }
            });
            tvTel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailHeader.this.listener.onClickTel(getStoreDetail());
                }
            });
            // A tap on the marquee and a tap on one of its items both report a null activity, not
            // the item at that position.
            marqueeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailHeader.this.listener.onStoreActivityClick(null);
                }
            });
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    StoreDetailHeader.this.listener.onStoreActivityClick(null);
                }
            });
        }
    }

    public StoreDetailEntity getStoreDetail() {

        return storeDetail;
    }

    public StoreDetailHeader(Context context) {
        super(context);
        initWithContext(context);
    }

    public StoreDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public StoreDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    /**
     * Shared by all three constructors: inflates into this layout, binds the fields, installs the
     * banner adapter and hides the banner container until data is set.
     */
    private void initWithContext(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.store_detail_header, this, true);
        ButterKnife.bind(this);

        rllp = BaiduSSPUtil.obtainSize(mContext, 1.5);
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                BannerEntity bannerEntity = (BannerEntity) model;
                String url = bannerEntity.getUrl();
                // URLs containing the ad marker get the ad view at the same position; all other
                // slides load their image into the slide's ImageView.
                if (url.contains("baiduAd")) {
                    AdViewEntity adViewEntity = adViewList.get(position);
                    // The use flag keeps an ad view from being added a second time when the banner
                    // refills a slide, since a view can have only one parent.
                    if (!adViewEntity.isUse()) {
                        ((RelativeLayout) itemView).addView(adViewEntity.getAdView(), rllp);
                        adViewEntity.setUse(true);
                    }
                } else {
                    GlideManager.loadImg(bannerEntity.getImage(), (ImageView) itemView.findViewById(R.id.home_bgabanner_iv));
                }
            }
        });
        rlBanner.setVisibility(GONE);
    }

    /**
     * Lets the host pause and resume auto-scrolling, for example from its own lifecycle callbacks.
     */
    public void isPlay(boolean isPlay) {
        if (isPlay) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }

    public void setBannerData(List<BannerEntity> banners) {
        // Null or empty data hides both the banner and its container and stops scrolling, so no
        // blank strip remains.
        if (null == banners || banners.size() == 0) {
            banner.stopAutoPlay();
            banner.setVisibility(GONE);
            rlBanner.setVisibility(GONE);
            return;
        }
        // Ad views are built before setData, because the adapter may fill slides as soon as data
        // is set.
        adViewList = BaiduSSPUtil.obtainAdViewList(mContext, banners);
        rlBanner.setVisibility(VISIBLE);
        banner.setVisibility(VISIBLE);
        this.banners = banners;
        banner.setData(R.layout.item_home_bgabanner, banners, null);
        // Returns to the first slide so that a data refresh does not keep an old position.
        banner.setCurrentItem(0);
        banner.setDelegate(new CommonBannerClickListener(mContext));
    }



    public void setStoreDetail(StoreDetailEntity storeDetail) {
        // A null detail is ignored, which keeps the previous content and the previously stored
        // detail.
        if (storeDetail == null) {
            return;
        }
        try {
            this.storeDetail = storeDetail;
            // With a brand, the title reads "store(brand)", e.g. "Main St(Brand)"; without one it
            // is just the store name.
            if (!TextUtils.isEmpty(storeDetail.getBrand_name())) {
                tvStoreName.setText(String.format("%s(%s)", storeDetail.getStore_name(), storeDetail.getBrand_name()));
            } else {
                tvStoreName.setText(String.format("%s", storeDetail.getStore_name()));
            }
            // The address row is shown only when the street part is non-empty; it joins province,
            // city, county and street with no separators.
            if (!TextUtils.isEmpty(storeDetail.getStore_address())) {
                tvAddress.setVisibility(VISIBLE);
                tvAddress.setText(String.format("%s%s%s%s", storeDetail.getProvinceName(), storeDetail.getCityName(), storeDetail.getCountyName(), storeDetail.getStore_address()));
            } else {
                tvAddress.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(storeDetail.getStore_mobile())) {
                tvTel.setText(storeDetail.getStore_mobile());
                tvTel.setVisibility(VISIBLE);
            } else {
                tvTel.setVisibility(GONE);
            }
            GlideManager.loadImg(storeDetail.getStore_logo(), ivStoreDetailLogo, R.drawable.default_thumb);
        } catch (Exception e) {
            BugHelper.bugReport(e);
            L.e(e.getMessage());
        }
    }
    public void setActivityInfos(List<ActivityInformationEntity> activityInfos) {
        this.activityInfos = activityInfos;
        // Null or empty input clears the marquee and stores an empty list, so getActivityInfos
        // returns a non-null list after this call.
        if (activityInfos == null || activityInfos.size() == 0) {
            marqueeView.removeAllViews();
            this.activityInfos = new ArrayList<>();
            marqueeView.startWithList(new ArrayList<>());
            return;
        }
        List<String> list = new ArrayList<>();
        // Titles are shown in list order, one marquee entry per activity.
        for (ActivityInformationEntity myPostEntity : activityInfos) {
            list.add(myPostEntity.getTitle());
        }
        marqueeView.startWithList(list);
    }
    /**
     * Callbacks for the header's clickable parts; the store detail argument is whatever
     * setStoreDetail last stored.
     */
    public interface StoreDetailAdapterListener {
        void onClickAddress(StoreDetailEntity storeDetail);

        void onClickTel(StoreDetailEntity storeDetail);

        void onStorePhotoClick(StoreDetailEntity storeDetail);

        void onStoreActivityClick(ActivityInformationEntity activityInfo);
    }

    /**
     * Returns null until setActivityInfos has been called.
     */
    public List<ActivityInformationEntity> getActivityInfos() {
        return activityInfos;
    }
}
