/*
 * Binds CoinPayActivity's annotated view fields to views found in the given source view. Taps on
 * tv_paysure and tv_recharge are routed to onClickView through DebouncingOnClickListener. Both
 * clickable views are kept in fields so unbind can detach their listeners. unbind runs the
 * parent's unbind, then nulls every bound field in the target and drops the listener references.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class CoinPayActivity_ViewBinding<T extends CoinPayActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View view2131624438;

  private View view2131624435;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has another type,
   * so the layout must hold every view listed here.
   */
  public CoinPayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvMycoin = Utils.findRequiredViewAsType(source, R.id.tv_mycoin, "field 'tvMycoin'", TextView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvMachineIntro = Utils.findRequiredViewAsType(source, R.id.tv_machine_intro, "field 'tvMachineIntro'", TextView.class);
    target.tvWaitpaycoin = Utils.findRequiredViewAsType(source, R.id.tv_waitpaycoin, "field 'tvWaitpaycoin'", TextView.class);
    target.rv_package = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rv_package'", RecyclerView.class);
    // tv_paysure is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_paysure, "field 'tv_paysure' and method 'onClickView'");
    target.tv_paysure = Utils.castView(view, R.id.tv_paysure, "field 'tv_paysure'", TextView.class);
    view2131624438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_machineimg = Utils.findRequiredViewAsType(source, R.id.iv_machineimg, "field 'iv_machineimg'", ImageView.class);
    // tv_recharge has no field in the activity; only its listener is set and its view stored.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClickView'");
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, so the clearing below does not
    // depend on what the parent leaves in this.target.
    CoinPayActivity target = this.target;
    super.unbind();

    target.tvMycoin = null;
    target.tvMachineName = null;
    target.tvMachineIntro = null;
    target.tvWaitpaycoin = null;
    target.rv_package = null;
    target.tv_paysure = null;
    target.iv_machineimg = null;

    // unbind must run only once; on a second call these view fields are already null.
    view2131624438.setOnClickListener(null);
    view2131624438 = null;
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
  }
}
