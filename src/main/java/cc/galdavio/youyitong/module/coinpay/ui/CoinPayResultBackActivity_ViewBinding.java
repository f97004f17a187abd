/*
 * Binds CoinPayResultBackActivity's five view fields from the source view and routes taps on
 * btn_continueplay to onClickView through a DebouncingOnClickListener. The button has no field in
 * the activity, so it is held here in view2131624439 for unbind to remove its listener. unbind
 * runs the parent's unbind first, then clears the five fields and the button reference.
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

public class CoinPayResultBackActivity_ViewBinding<T extends CoinPayResultBackActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View view2131624439;

  /**
   * Every lookup is required: a layout that lacks one of these ids, or holds a view of another
   * type, fails here at bind time rather than later when the view is used.
   */
  public CoinPayResultBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvMycoin = Utils.findRequiredViewAsType(source, R.id.tv_mycoin, "field 'tvMycoin'", TextView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvMachineIntro = Utils.findRequiredViewAsType(source, R.id.tv_machine_intro, "field 'tvMachineIntro'", TextView.class);
    target.rv_package = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rv_package'", RecyclerView.class);
    target.iv_machineimg = Utils.findRequiredViewAsType(source, R.id.iv_machineimg, "field 'iv_machineimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_continueplay, "method 'onClickView'");
    view2131624439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind, so the field clearing below uses this binding's own target.
    CoinPayResultBackActivity target = this.target;
    super.unbind();

    target.tvMycoin = null;
    target.tvMachineName = null;
    target.tvMachineIntro = null;
    target.rv_package = null;
    target.iv_machineimg = null;

    // unbind must run only once; afterwards the button reference is null.
    view2131624439.setOnClickListener(null);
    view2131624439 = null;
  }
}
