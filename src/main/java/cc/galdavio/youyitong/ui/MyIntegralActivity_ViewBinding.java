/*
 * Binds MyIntegralActivity's recycler view from the inflated source after the base class's
 * bindings, and clears it again on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public MyIntegralActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with the quoted field name if the view is missing or has another type.
    target.rcvIntegral = Utils.findRequiredViewAsType(source, R.id.rcv_integral, "field 'rcvIntegral'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Cleared after super.unbind so the unbound activity holds no view reference.
    target.rcvIntegral = null;
  }
}
