/*
 * Binds the toolbar title and the machine grid into the activity's fields on top of the parent
 * binding, and nulls both on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class StoreMachineActivity_ViewBinding<T extends StoreMachineActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public StoreMachineActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at once if the layout lacks the id.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rcvStoreMachine = Utils.findRequiredViewAsType(source, R.id.rcv_store_machine, "field 'rcvStoreMachine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied before the parent's unbind so both fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.tvToolbarTitle = null;
    target.rcvStoreMachine = null;
  }
}
