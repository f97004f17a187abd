/*
 * Connects MemberPackageOrderActivity to its inflated layout: the constructor looks up each bound
 * view by id, assigns it to the matching activity field, and wires both action buttons to the
 * activity's single onClick handler. unbind reverses this by clearing every field and detaching
 * the button listeners, so the views are usable only between construction and unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

public class MemberPackageOrderActivity_ViewBinding<T extends MemberPackageOrderActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listeners attached in the constructor.
   */
  private View btnConfirmView;
  private View btnCancelView;

  /**
   * Each required lookup fails with an exception naming the field if the id is missing from source
   * or the view has another type, so the layout must contain every id below.
   */
  public MemberPackageOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvNumberLab = Utils.findRequiredViewAsType(source, R.id.tv_number_lab, "field 'tvNumberLab'", TextView.class);
    target.tvPackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_package_number, "field 'tvPackageNumber'", TextView.class);
    target.tvPackageValidTime = Utils.findRequiredViewAsType(source, R.id.tv_package_valid_time, "field 'tvPackageValidTime'", TextView.class);
    target.tvPackageOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_package_order_time, "field 'tvPackageOrderTime'", TextView.class);
    target.tvPackageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_package_order_number, "field 'tvPackageOrderNumber'", TextView.class);
    target.tvPackagePaytype = Utils.findRequiredViewAsType(source, R.id.tv_package_paytype, "field 'tvPackagePaytype'", TextView.class);
    target.rlayoutPay = Utils.findRequiredViewAsType(source, R.id.rlayout_pay, "field 'rlayoutPay'", RelativeLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPackagePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_package_pay_money, "field 'tvPackagePayMoney'", TextView.class);
    target.ivPackage = Utils.findRequiredViewAsType(source, R.id.iv_package, "field 'ivPackage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPaxkagePaytype = Utils.findRequiredViewAsType(source, R.id.iv_paxkage_paytype, "field 'ivPaxkagePaytype'", ImageView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvPackageOrderTimeName = Utils.findRequiredViewAsType(source, R.id.tv_package_order_time_name, "field 'tvPackageOrderTimeName'", TextView.class);
    target.tvPackageUseTime = Utils.findRequiredViewAsType(source, R.id.tv_package_use_time, "field 'tvPackageUseTime'", TextView.class);
    target.rlayoutUse = Utils.findRequiredViewAsType(source, R.id.rlayout_use, "field 'rlayoutUse'", RelativeLayout.class);
    View view;
    // The button is looked up as a plain view first because the same view is both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while a previous one is
    // still being handled, so a double tap calls onClick once; onClick then tells the two buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    // The field named rlayoutTag receives the LinearLayout with id llayout.
    target.rlayoutTag = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'rlayoutTag'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.tvPackageName = null;
    target.tvNumberLab = null;
    target.tvPackageNumber = null;
    target.tvPackageValidTime = null;
    target.tvPackageOrderTime = null;
    target.tvPackageOrderNumber = null;
    target.tvPackagePaytype = null;
    target.rlayoutPay = null;
    target.tvPayStatus = null;
    target.tvPackagePayMoney = null;
    target.ivPackage = null;
    target.tvPrice = null;
    target.ivPaxkagePaytype = null;
    target.multipleView = null;
    target.rlTime = null;
    target.tvPackageOrderTimeName = null;
    target.tvPackageUseTime = null;
    target.rlayoutUse = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.ivWatermark = null;
    target.rlayoutTag = null;
    target.tvStoreName = null;
    target.tvCount = null;

    // Detaching the listeners drops the anonymous classes' references to the target, so the
    // released activity is not held by its buttons.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
