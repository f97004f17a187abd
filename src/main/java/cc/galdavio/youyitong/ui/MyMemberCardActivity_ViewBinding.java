/*
 * Binds MyMemberCardActivity's recycler view from the inflated source after the base toolbar
 * bindings, and clears it on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class MyMemberCardActivity_ViewBinding<T extends MyMemberCardActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public MyMemberCardActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws, naming the field, if the view is missing or is not a RecyclerView.
    target.rcvMemberCark = Utils.findRequiredViewAsType(source, R.id.rcv_member_cark, "field 'rcvMemberCark'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Cleared after super.unbind so no view reference outlives the binding.
    target.rcvMemberCark = null;
  }
}
