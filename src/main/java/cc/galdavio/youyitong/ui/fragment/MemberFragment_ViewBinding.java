/*
 * Connects MemberFragment's layout to the fragment. The constructor looks up each view, stores six
 * of them on the fragment's fields and puts a debouncing click listener on eleven; every listener
 * calls target.onClick with the clicked view. The base toolbar binding runs first through super.
 * unbind clears the six fields, detaches the eleven listeners and drops the binding's own
 * references to those views.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarFragment_ViewBinding;

/**
 * Binds the member header and counts; the header, counts and links send their clicks to target.onClick.
 */
public class MemberFragment_ViewBinding<T extends MemberFragment> extends BaseToolBarFragment_ViewBinding<T> {
  /**
   * These eleven fields exist so unbind can reach each clicked view again to remove its listener;
   * several of these views have no field on the fragment.
   */
  private View rlUserView;
  private View tvLoginView;
  private View tvCoinView;
  private View tvIntegralView;
  private View tvCouponView;
  private View tvCollectView;
  private View tvMemberCardView;
  private View tvPackageView;
  private View tvVrView;
  private View tvPrizetickView;
  private View tvSettingView;

  public MemberFragment_ViewBinding(final T target, View source) {
    // The base binding runs first, so its own setup is done before any member view is looked up.
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the text naming the field and
    // method goes into that error.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Every listener passes on the clicked view itself, so the single onClick has to tell the
    // eleven sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname and the avatar are stored for display only and get no listener, so unbind only
    // clears them.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'onClick'");
    target.tvCoin = Utils.castView(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    tvCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onClick'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is looked up as a plain View first, so the same object gets the listener and, cast
    // to TextView, fills the fragment's field; castView throws if it is some other type.
    view = Utils.findRequiredView(source, R.id.tv_prizetick, "field 'tv_prizetick' and method 'onClick'");
    target.tv_prizetick = Utils.castView(view, R.id.tv_prizetick, "field 'tv_prizetick'", TextView.class);
    tvPrizetickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for their clicks only, and the fragment receives no field
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onClick'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_card, "method 'onClick'");
    tvMemberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package, "method 'onClick'");
    tvPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vr, "method 'onClick'");
    tvVrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the clearing below still works even if
    // the base resets this.target.
    T target = this.target;

    super.unbind();

    // Clearing the fragment's fields stops it holding views from a layout that is being unbound.
    target.tvLogin = null;
    target.tvNickName = null;
    target.ivAvatar = null;
    target.tvCoin = null;
    target.tvIntegral = null;
    target.tv_prizetick = null;

    // Each listener is removed before its reference is dropped; after this the views no longer
    // call the fragment.
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCoinView.setOnClickListener(null);
    tvCoinView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvMemberCardView.setOnClickListener(null);
    tvMemberCardView = null;
    tvPackageView.setOnClickListener(null);
    tvPackageView = null;
    tvVrView.setOnClickListener(null);
    tvVrView = null;
    tvPrizetickView.setOnClickListener(null);
    tvPrizetickView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
