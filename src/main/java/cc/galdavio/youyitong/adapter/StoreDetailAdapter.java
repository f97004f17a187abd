/*
 * Lays out a store's detail screen as a RecyclerView of up to four full-width sections: a header
 * with banner, store info and activities, then coupons, store packages and member packages. Each
 * of the last three appears only when its list in the shared StoreAllDataEntity is non-empty.
 * getItemCount and getItemViewType derive the same section order from that entity,
 * onCreateViewHolder builds a holder per type, and onBindViewHolder dispatches by holder class to
 * a bind method. Each list section hosts its own nested RecyclerView and child adapter. Clicks are
 * forwarded through StoreDetailAdapterListener, which must be set before binding for a section's
 * clicks to be wired.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.manager.FullyGridLayoutManager;
import cc.galdavio.baseyyb.manager.FullyLinearLayoutManager;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.listener.CommonBannerClickListener;
import cc.galdavio.youyitong.model.ActivityInformationEntity;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.StoreAllDataEntity;
import cc.galdavio.youyitong.model.StoreDetailEntity;
import cc.galdavio.youyitong.model.StorePackageEntity;
import cc.galdavio.youyitong.model.VipPackageEntity;
import cc.galdavio.youyitong.view.StoreDetailHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.sunfusheng.marqueeview.MarqueeView;

public class StoreDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receiver of the click callbacks; it is checked at bind time, so a listener set after a
     * section is bound does not reach that section until it is bound again.
     */
    private StoreDetailAdapterListener listener;

    public StoreDetailAdapterListener getListener() {
        return listener;
    }

    public void setListener(StoreDetailAdapterListener listener) {
        this.listener = listener;
    }

    public StoreAllDataEntity getData() {
        return storeDetail;
    }

    /**
     * Only replaces the reference that counting, typing and binding read; nothing here notifies
     * the RecyclerView, so the caller has to trigger the refresh.
     */
    public void setData(StoreAllDataEntity storeDetail) {
        this.storeDetail = storeDetail;
    }

    /**
     * 门店详情对象
     */
    private StoreAllDataEntity storeDetail;
    /**
     * Used to build the header view and child adapters and to convert dp to px; inflated section
     * layouts use parent.getContext() instead.
     */
    private Context context;

    /**
     * View-type codes returned by getItemViewType and switched on by onCreateViewHolder and the
     * span lookup; they only need to be distinct.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_COUPON = 3;
    public static final int TYPE_STORE_PACKAGE = 4;
    public static final int TYPE_MEMBER_PACKAGE = 5;

    /**
     * storeDetail has to be non-null before the RecyclerView asks for its item count, because
     * getItemCount reads its lists without a null check.
     */
    public StoreDetailAdapter(Context context, StoreAllDataEntity storeDetail) {
        this.context = context;
        this.storeDetail = storeDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is built in code rather than inflated; each of the three list layouts
        // must contain a RecyclerView with id recycler_view, which its holder looks up.
        switch (viewType) {
            case TYPE_BANNER:
                StoreDetailHeader header = new StoreDetailHeader(context);
                return new HeaderViewHolder(header);
            case TYPE_COUPON:
                return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_detail_coupon, parent, false));
            case TYPE_STORE_PACKAGE:
                return new StorePackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_detail_store_package, parent, false));
            case TYPE_MEMBER_PACKAGE:
                return new MemberPackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_detail_member_package, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so each bind method receives a
        // holder already cast to the right class.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else if (holder instanceof CouponViewHolder) {
            bindCoupon((CouponViewHolder) holder, position);
        } else if (holder instanceof StorePackageViewHolder) {
            bindStorePackage((StorePackageViewHolder) holder, position);
        } else if (holder instanceof MemberPackageViewHolder) {
            bindMemberPackage((MemberPackageViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The header always counts, plus one for each non-empty section, and a null list counts
        // the same as an empty one; for example no coupons, three store packages and two VIP
        // packages gives 1 + 1 + 1 = 3.
        int count = 0;
        if (storeDetail.getStoreCoupons() != null && storeDetail.getStoreCoupons().size() > 0) {
            count = 2;
        } else {
            count = 1;
        }
        if (storeDetail.getStorePackages() != null && storeDetail.getStorePackages().size() > 0) {
            count += 1;
        }
        if (storeDetail.getStoreVipPackages() != null && storeDetail.getStoreVipPackages().size() > 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: a section sits at 1 plus the number of non-empty sections
        // before it, in the fixed order coupons, store packages, member packages, and position 3
        // exists only when all three are present. For example, with no coupons and both package
        // lists present, position 1 is TYPE_STORE_PACKAGE and position 2 falls through to
        // TYPE_MEMBER_PACKAGE.
        int type = 0;
        if (position == 0) {
            return TYPE_BANNER;
        }
        if (position == 1) {
            if (storeDetail.getStoreCoupons() != null && storeDetail.getStoreCoupons().size() > 0) {
                return TYPE_COUPON;
            }
            if (storeDetail.getStorePackages() != null && storeDetail.getStorePackages().size() > 0) {
                return TYPE_STORE_PACKAGE;
            }
            if (storeDetail.getStoreVipPackages() != null && storeDetail.getStoreVipPackages().size() > 0) {
                return TYPE_MEMBER_PACKAGE;
            }
        }
        if (position == 2) {
            // 第三项只有在存在优惠券时才可能是门店套餐
            if (storeDetail.getStoreCoupons() != null && storeDetail.getStoreCoupons().size() > 0
                    && storeDetail.getStorePackages() != null && storeDetail.getStorePackages().size() > 0) {
                return TYPE_STORE_PACKAGE;
            }
            if (storeDetail.getStoreVipPackages() != null && storeDetail.getStoreVipPackages().size() > 0) {
                return TYPE_MEMBER_PACKAGE;
            }
        }
        if (position == 3) {
            if (storeDetail.getStoreVipPackages() != null && storeDetail.getStoreVipPackages().size() > 0) {
                return TYPE_MEMBER_PACKAGE;
            }
        }
        // Reached only for positions outside the range that getItemCount reports.
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; every type, and any other value, takes the
        // full span count, so each section fills a whole row and the nested grids handle the
        // columns.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_BANNER:
                        case TYPE_COUPON:
                        case TYPE_STORE_PACKAGE:
                        case TYPE_MEMBER_PACKAGE:
                            return gridManager.getSpanCount();
                        default:
                            return gridManager.getSpanCount();
                    }
                }
            });
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        // Header data is pushed on every bind. View.setOnClickListener replaces any earlier
        // handler, so rebinding does not stack the address, phone and photo handlers.
        if (storeDetail != null) {
            holder.storeDetailHeader.setBannerData(storeDetail.getBanners());
            holder.storeDetailHeader.setStoreDetail(storeDetail.getStoreDetailEntity());
            holder.storeDetailHeader.setActivityInfos(storeDetail.getActivitys());
            if (listener != null) {
                //点击地址
                holder.storeDetailHeader.tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads storeDetail when tapped, not when bound, so it sees an
                        // entity swapped in later through setData.
                        listener.onClickAddress(storeDetail.getStoreDetailEntity());
                    }
                });
                //点击电话
                holder.storeDetailHeader.tvTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickTel(storeDetail.getStoreDetailEntity());
                    }
                });
                // 点击轮播图
                holder.storeDetailHeader.banner.setDelegate(new CommonBannerClickListener(context));
                //查看门店相册
                holder.storeDetailHeader.tvStorePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (storeDetail != null) {
                            listener.onStorePhotoClick(storeDetail.getStoreDetailEntity());
                        }
                    }
                });
                // 点击门店活动
                holder.storeDetailHeader.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // The marquee's item position indexes straight into getActivitys, so the
                        // marquee has to show the activities in that list's order.
                        listener.onStoreActivityClick(storeDetail.getActivitys().get(position));
                    }
                });
            }
        }
    }

    private void bindCoupon(CouponViewHolder holder, int position) {
        // A new child adapter is built on every bind, so a rebind picks up the current coupon
        // list.
        StoreCouponAdapter adapter = new StoreCouponAdapter(context, storeDetail.getStoreCoupons());
        holder.recyclerView.setLayoutManager(new FullyGridLayoutManager(holder.recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        // Item decorations accumulate on a RecyclerView, so this flag keeps a recycled holder from
        // adding the 4dp spacing again on each bind.
        if (!holder.decorated) {
            holder.recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(context, 4), true, true, true, true));
            holder.decorated = true;
        }
        holder.recyclerView.setAdapter(adapter);
        // Turns off nested scrolling so the inner grid does not scroll by itself inside the outer
        // list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Touch listeners also accumulate, so clickAdded allows one per holder; without it each
        // rebind would add another and one tap would fire the callback several times. The item is
        // read from the adapter argument rather than a captured adapter.
        if (listener != null && !holder.clickAdded) {
            holder.clickAdded = true;
            //优惠券item点击监听
            holder.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponDetailEntity cp = (CouponDetailEntity) adapter.getItem(position);
                    listener.onStoreCouponItemClick(cp);
                }
            });
        }
    }

    private void bindStorePackage(StorePackageViewHolder holder, int position) {
        holder.recyclerView.setLayoutManager(new FullyGridLayoutManager(holder.recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        if (!holder.decorated) {
            holder.recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(context, 4), true, true, true, true));
            holder.decorated = true;
        }
        holder.recyclerView.setAdapter(new StorePackageNewAdapter(context, storeDetail.getStorePackages()));
        holder.recyclerView.setNestedScrollingEnabled(false);
        if (listener != null && !holder.clickAdded) {
            holder.clickAdded = true;
            //门店套餐item点击监听
            holder.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast matches StorePackageNewAdapter, the child adapter set above, whose
                    // items are StorePackageEntity.
                    StorePackageEntity storePackage = (StorePackageEntity) adapter.getItem(position);
                    listener.onStorePackageItemClick(storePackage);
                }
            });
        }
    }

    private void bindMemberPackage(MemberPackageViewHolder holder, int position) {
        // Member packages use a single-column list with no spacing decoration, which is why this
        // holder has no decorated flag.
        holder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(holder.recyclerView.getContext(), GridLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(new MemberPackageAdapter(context, storeDetail.getStoreVipPackages()));
        holder.recyclerView.setNestedScrollingEnabled(false);
        if (listener != null && !holder.clickAdded) {
            holder.clickAdded = true;
            //会员套餐item点击监听
            holder.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPackageEntity memberPackage = (VipPackageEntity) adapter.getItem(position);
                    listener.onVipPackageItemClick(memberPackage);
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        StoreDetailHeader storeDetailHeader;

        public HeaderViewHolder(StoreDetailHeader shopDetailHeader) {
            super(shopDetailHeader);
            this.storeDetailHeader = shopDetailHeader;
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        /**
         * Set once the spacing decoration is added, and kept for the life of the holder across
         * recycling.
         */
        private boolean decorated;
        /**
         * Set once the click touch listener is added; it stays true even if the adapter's listener
         * field later changes.
         */
        private boolean clickAdded;


        public CouponViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public class StorePackageViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private boolean decorated;
        private boolean clickAdded;

        public StorePackageViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public class MemberPackageViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private boolean clickAdded;

        public MemberPackageViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * 商家详情界面的回调口
     */
    public interface StoreDetailAdapterListener {
        /**
         * 点击商家活动
         */
        void onStoreActivityClick(ActivityInformationEntity activityInformationEntity);

        /**
         * 点击优惠券的条目
         */
        void onStoreCouponItemClick(CouponDetailEntity couponDetailEntity);

        /**
         * 点击门店图集
         */
        void onStorePhotoClick(StoreDetailEntity storeDetailEntity);

        /**
         * 点击门店套餐
         */
        void onStorePackageItemClick(StorePackageEntity storePackageEntity);

        /**
         * 点击会员套餐
         */
        void onVipPackageItemClick(VipPackageEntity memberPackageEntity);

        /**
         * 点击地址
         */
        void onClickAddress(StoreDetailEntity storeDetail);

        /**
         * 点击电话
         */
        void onClickTel(StoreDetailEntity storeDetail);
    }
}
