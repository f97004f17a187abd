/*
 * Wires a PayVRGameActivity's views once the toolbar base binding has run. It looks up four text
 * views and two check boxes into the target's fields, and hooks the buy button and the two
 * pay-method rows to the target's single onClick, which tells them apart by the view passed in.
 * unbind undoes this in the same order: the base clears its part first, then the fields are nulled
 * and each listener is detached, so the views no longer point back at the activity.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

/**
 * Binds the order summary and the two pay-method boxes; buy and the two pay rows go to onClick.
 */
public class PayVRGameActivity_ViewBinding<T extends PayVRGameActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * These three fields are kept only so unbind can detach the listeners; the views themselves
   * belong to the layout.
   */
  private View btnBuyView;
  private View rlayoutAlipayView;
  private View rlayoutWetahPayView;

  /**
   * Each findRequired lookup throws if its id is missing or of another type, so a layout without
   * one of these views fails at bind time rather than later.
   */
  public PayVRGameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWetahPay = Utils.findRequiredViewAsType(source, R.id.cb_wetah_pay, "field 'cbWetahPay'", CheckBox.class);
    btnBuyView = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap on buy reaches onClick once.
    btnBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlayoutAlipayView = Utils.findRequiredView(source, R.id.rlayout_alipay, "method 'onClick'");
    rlayoutAlipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlayoutWetahPayView = Utils.findRequiredView(source, R.id.rlayout_wetah_pay, "method 'onClick'");
    rlayoutWetahPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which may clear this.target; the local copy keeps the activity
    // reachable for the nulling below.
    T target = this.target;

    super.unbind();

    target.tvName = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvCount = null;
    target.cbAlipay = null;
    target.cbWetahPay = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlayoutAlipayView.setOnClickListener(null);
    rlayoutAlipayView = null;
    rlayoutWetahPayView.setOnClickListener(null);
    rlayoutWetahPayView = null;
  }
}
