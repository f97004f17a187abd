/*
 * Connects HomeFragment's views to its layout once the base bindings are done. Each required view
 * is looked up by id, cast and stored in the matching target field, and clickable views get a
 * listener that forwards to target.onClick. The click views are also kept in private fields
 * because unbind must detach their listeners as well as null the target's fields. Each lookup
 * fails with an exception when its id is missing from the layout.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;
import cc.galdavio.youyitong.ui.view.MyScrollview;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseRefreshFragment_ViewBinding<T> {
  /**
   * Views that carry a click listener, kept only so unbind can remove it; four of them, the "more"
   * links, have no field on the target at all.
   */
  private View toolbarTvCityView;
  private View toolbarTvSearchView;
  private View toolbarIbScanView;
  private View ivPlaceholder1View;
  private View ivPlaceholder2View;
  private View ivPlaceholder3View;
  private View tvActivityMoreView;
  private View tvMoreCouponView;
  private View tvMoreStoreView;
  private View tvMoreMachineView;

  /**
   * target is final so the anonymous listeners can call target.onClick.
   */
  public HomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each view that needs both a field and a listener: it is found once, cast for the
    // field, saved for unbind and then given its listener.
    View view;
    // Field-only bindings; the description string names the field in the exception thrown when the
    // id is absent or the view has the wrong type.
    target.bannerMainAccordion = Utils.findRequiredViewAsType(source, R.id.banner_main_accordion, "field 'bannerMainAccordion'", BGABanner.class);
    target.rvFunctionModule = Utils.findRequiredViewAsType(source, R.id.rv_function_module, "field 'rvFunctionModule'", RecyclerView.class);
    target.mvActivity = Utils.findRequiredViewAsType(source, R.id.mv_activity, "field 'mvActivity'", MarqueeView.class);
    target.ivRecommendActivity = Utils.findRequiredViewAsType(source, R.id.iv_recommend_activity, "field 'ivRecommendActivity'", ImageView.class);
    target.rcvFragmentCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_coupon, "field 'rcvFragmentCoupon'", RecyclerView.class);
    target.rcvFragmentNearStore = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_near_store, "field 'rcvFragmentNearStore'", RecyclerView.class);
    target.rcvFragmentNearMachine = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_near_machine, "field 'rcvFragmentNearMachine'", RecyclerView.class);
    target.rlayoutActivity = Utils.findRequiredViewAsType(source, R.id.rlayout_activity, "field 'rlayoutActivity'", RelativeLayout.class);
    target.rlayoutCoupon = Utils.findRequiredViewAsType(source, R.id.rlayout_coupon, "field 'rlayoutCoupon'", RelativeLayout.class);
    target.rlayoutNearStore = Utils.findRequiredViewAsType(source, R.id.rlayout_near_store, "field 'rlayoutNearStore'", RelativeLayout.class);
    target.rlayoutMachine = Utils.findRequiredViewAsType(source, R.id.rlayout_machine, "field 'rlayoutMachine'", RelativeLayout.class);
    target.scrView = Utils.findRequiredViewAsType(source, R.id.scr_view, "field 'scrView'", MyScrollview.class);
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'tabContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_city, "field 'toolbarTvCity' and method 'onClick'");
    target.toolbarTvCity = Utils.castView(view, R.id.toolbar_tv_city, "field 'toolbarTvCity'", TextView.class);
    toolbarTvCityView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a rapid double tap reaches onClick once. Every listener here routes to
    // the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_tv_search, "field 'toolbarTvSearch' and method 'onClick'");
    target.toolbarTvSearch = Utils.castView(view, R.id.toolbar_tv_search, "field 'toolbarTvSearch'", TextView.class);
    toolbarTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ib_scan, "field 'toolbarIbScan' and method 'onClick'");
    target.toolbarIbScan = Utils.castView(view, R.id.toolbar_ib_scan, "field 'toolbarIbScan'", ImageView.class);
    toolbarIbScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vgPlaceholder gets a field but no listener, unlike the three placeholder images that follow.
    target.vgPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'vgPlaceholder'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_placeholder_1, "field 'ivPlaceholder1' and method 'onClick'");
    target.ivPlaceholder1 = Utils.castView(view, R.id.iv_placeholder_1, "field 'ivPlaceholder1'", ImageView.class);
    ivPlaceholder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_placeholder_2, "field 'ivPlaceholder2' and method 'onClick'");
    target.ivPlaceholder2 = Utils.castView(view, R.id.iv_placeholder_2, "field 'ivPlaceholder2'", ImageView.class);
    ivPlaceholder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_placeholder_3, "field 'ivPlaceholder3' and method 'onClick'");
    target.ivPlaceholder3 = Utils.castView(view, R.id.iv_placeholder_3, "field 'ivPlaceholder3'", ImageView.class);
    ivPlaceholder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Method-only binding: the view is found and given a listener but never stored on the target,
    // so the fragment reaches it only through onClick.
    view = Utils.findRequiredView(source, R.id.tv_activity_more, "method 'onClick'");
    tvActivityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_coupon, "method 'onClick'");
    tvMoreCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_store, "method 'onClick'");
    tvMoreStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_machine, "method 'onClick'");
    tvMoreMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears every target field, then removes each stored listener and
   * drops the view reference. Removing the listeners matters because each anonymous listener holds
   * target, so views that stay alive would otherwise keep the fragment reachable.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so it can still be used for clearing
    // afterwards.
    T target = this.target;
    super.unbind();

    target.bannerMainAccordion = null;
    target.rvFunctionModule = null;
    target.mvActivity = null;
    target.ivRecommendActivity = null;
    target.rcvFragmentCoupon = null;
    target.rcvFragmentNearStore = null;
    target.rcvFragmentNearMachine = null;
    target.rlayoutActivity = null;
    target.rlayoutCoupon = null;
    target.rlayoutNearStore = null;
    target.rlayoutMachine = null;
    target.scrView = null;
    target.tabContent = null;
    target.toolbarTvCity = null;
    target.toolbarTvSearch = null;
    target.toolbarIbScan = null;
    target.vgPlaceholder = null;
    target.ivPlaceholder1 = null;
    target.ivPlaceholder2 = null;
    target.ivPlaceholder3 = null;

    // Each of the ten stored views has its listener set to null before its reference is dropped.
    toolbarTvCityView.setOnClickListener(null);
    toolbarTvCityView = null;
    toolbarTvSearchView.setOnClickListener(null);
    toolbarTvSearchView = null;
    toolbarIbScanView.setOnClickListener(null);
    toolbarIbScanView = null;
    ivPlaceholder1View.setOnClickListener(null);
    ivPlaceholder1View = null;
    ivPlaceholder2View.setOnClickListener(null);
    ivPlaceholder2View = null;
    ivPlaceholder3View.setOnClickListener(null);
    ivPlaceholder3View = null;
    tvActivityMoreView.setOnClickListener(null);
    tvActivityMoreView = null;
    tvMoreCouponView.setOnClickListener(null);
    tvMoreCouponView = null;
    tvMoreStoreView.setOnClickListener(null);
    tvMoreStoreView = null;
    tvMoreMachineView.setOnClickListener(null);
    tvMoreMachineView = null;
  }
}
