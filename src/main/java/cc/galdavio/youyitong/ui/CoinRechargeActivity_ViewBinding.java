/*
 * Binds the recharge screen's confirm button, number input, price text and ratio text into the
 * target's fields, and makes a tap on confirm call the target's no-argument onClick. unbind()
 * nulls these fields after the base unbind, then detaches the confirm listener through the view
 * kept here.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class CoinRechargeActivity_ViewBinding<T extends CoinRechargeActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * This holds the same view as target.btnConfirm, because that field is nulled in unbind() before
   * the listener is removed.
   */
  private View btnConfirmView;

  public CoinRechargeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoinRatio = Utils.findRequiredViewAsType(source, R.id.CoinRatio, "field 'tvCoinRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.btnConfirm = null;
    target.edtNumber = null;
    target.tvPrice = null;
    target.tvCoinRatio = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
