/*
 * Connects the views of a store detail layout to the matching fields of a StoreDetailFragment and
 * routes three "more" links to its onClick. The constructor first lets the base toolbar binding
 * bind its own views, then looks up each view here by id and assigns it to the fragment. unbind
 * reverses this by clearing the same fields and detaching the three click listeners, so afterwards
 * the fragment holds none of these views.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarFragment_ViewBinding;
import cc.galdavio.youyitong.ui.view.MyScrollview;
import cc.galdavio.youyitong.view.StoreDetailHeader;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

public class StoreDetailFragment_ViewBinding<T extends StoreDetailFragment> extends BaseToolBarFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners from these three views. The fragment has no
   * fields of its own for them.
   */
  private View tvMoreCoupon;
  private View tvMoreStorePackage;
  private View tvMoreVipPackage;

  public StoreDetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup requires a view of the given type to exist under the id. The quoted text names
    // the field or method in the error raised when the layout lacks it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.storeDetailHeader = Utils.findRequiredViewAsType(source, R.id.store_detail_header, "field 'storeDetailHeader'", StoreDetailHeader.class);
    target.rcvStoreCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_store_coupon, "field 'rcvStoreCoupon'", RecyclerView.class);
    target.rcvStorePackage = Utils.findRequiredViewAsType(source, R.id.rcv_store_package, "field 'rcvStorePackage'", RecyclerView.class);
    target.rcvMemberPackage = Utils.findRequiredViewAsType(source, R.id.rcv_member_package, "field 'rcvMemberPackage'", RecyclerView.class);
    target.llayoutStoreCoupon = Utils.findRequiredViewAsType(source, R.id.llayout_store_coupon, "field 'llayoutStoreCoupon'", RelativeLayout.class);
    target.llayoutStorePackage = Utils.findRequiredViewAsType(source, R.id.llayout_store_package, "field 'llayoutStorePackage'", RelativeLayout.class);
    target.llayoutMemberPackage = Utils.findRequiredViewAsType(source, R.id.llayout_member_package, "field 'llayoutMemberPackage'", RelativeLayout.class);
    target.sclView = Utils.findRequiredViewAsType(source, R.id.scl_view, "field 'sclView'", MyScrollview.class);
    target.toolbarContent = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'toolbarContent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_coupon, "method 'onClick'");
    tvMoreCoupon = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run. doClick
    // forwards the view to the fragment's single onClick, which tells the three links apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_store_package, "method 'onClick'");
    tvMoreStorePackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_vip_package, "method 'onClick'");
    tvMoreVipPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields below can still be cleared
    // through it whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.mRefreshLayout = null;
    target.multipleView = null;
    target.storeDetailHeader = null;
    target.rcvStoreCoupon = null;
    target.rcvStorePackage = null;
    target.rcvMemberPackage = null;
    target.llayoutStoreCoupon = null;
    target.llayoutStorePackage = null;
    target.llayoutMemberPackage = null;
    target.sclView = null;
    target.toolbarContent = null;

    // Removing each listener drops the reference from the view back to the fragment before the
    // stored view itself is released.
    tvMoreCoupon.setOnClickListener(null);
    tvMoreCoupon = null;
    tvMoreStorePackage.setOnClickListener(null);
    tvMoreStorePackage = null;
    tvMoreVipPackage.setOnClickListener(null);
    tvMoreVipPackage = null;
  }
}
