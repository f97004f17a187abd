/*
 * Connects ConfirmOrderActivity to its layout: nine TextView fields are looked up in the source
 * view, and rl_cash, bt_package_indent and rl_coupon each get a listener that forwards to the
 * single onClick switch. The three clickable views are kept in fields so unbind can detach their
 * listeners after clearing the TextView references.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class  ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View view2131624235;

  private View view2131624241;

  private View view2131624232;

  /**
   * Each lookup is a required one, so a layout that lacks any of these ids fails here at bind time
   * rather than later in a callback.
   */
  public  ConfirmOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvPackageIndentName = Utils.findRequiredViewAsType(source, R.id.tv_package_indent_name, "field 'tvPackageIndentName'", TextView.class);
    target.tvPackageIndentNember = Utils.findRequiredViewAsType(source, R.id.tv_package_indent_nember, "field 'tvPackageIndentNember'", TextView.class);
    target.tvPackageIndentPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_indent_price, "field 'tvPackageIndentPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCashPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_price, "field 'tvCashPrice'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvPackageIndentDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_package_indent_discount_coupon, "field 'tvPackageIndentDiscountCoupon'", TextView.class);
    target.tvPackageIndentCashCoupon = Utils.findRequiredViewAsType(source, R.id.tv_package_indent_cash_coupon, "field 'tvPackageIndentCashCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash, "method 'onClick'");
    view2131624235 = view;
    // The debouncing listener suppresses rapid repeat taps; for bt_package_indent this prevents
    // one burst of taps from starting several createOrder requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_package_indent, "method 'onClick'");
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind runs, and the clearing below uses this local rather
    // than this.target.
    T target = this.target;
    super.unbind();

    target.tvPackageIndentName = null;
    target.tvPackageIndentNember = null;
    target.tvPackageIndentPrice = null;
    target.tvPrice = null;
    target.tvCouponPrice = null;
    target.tvCashPrice = null;
    target.tvFinalPrice = null;
    target.tvPackageIndentDiscountCoupon = null;
    target.tvPackageIndentCashCoupon = null;

    // Listeners are removed before the view references are dropped, so none of these views still
    // holds a listener that points to the activity.
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
  }
}
