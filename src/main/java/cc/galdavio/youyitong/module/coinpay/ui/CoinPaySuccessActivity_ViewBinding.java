/*
 * Attaches a debounced click listener to btn_continueplay that calls
 * CoinPaySuccessActivity.onClickView. No view fields are bound because the activity declares none.
 * unbind calls the parent's unbind, then removes that listener and drops the stored view
 * reference.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class CoinPaySuccessActivity_ViewBinding<T extends CoinPaySuccessActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View view2131624439;

  public CoinPaySuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws at bind time if the layout lacks btn_continueplay.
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
    super.unbind();

    // unbind must run only once; after this line the stored view is null.
    view2131624439.setOnClickListener(null);
    view2131624439 = null;
  }
}
