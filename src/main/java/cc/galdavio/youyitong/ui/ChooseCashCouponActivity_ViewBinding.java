/*
 * Fills the target's recyclerView from the layout after the base toolbar binding, and sets it back
 * to null in unbind() once the base binding has been released.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class ChooseCashCouponActivity_ViewBinding<T extends ChooseCashCouponActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public ChooseCashCouponActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the target can still be reached afterwards.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
