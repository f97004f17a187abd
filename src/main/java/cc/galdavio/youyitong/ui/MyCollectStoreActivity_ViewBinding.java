/*
 * Binds the saved-store RecyclerView from the inflated layout onto the activity after the base
 * binding has run, and clears it on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MyCollectStoreActivity_ViewBinding<T extends MyCollectStoreActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public MyCollectStoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup fails with an error naming rcvCollect if the layout lacks this id or the view is
    // not a RecyclerView.
    target.rcvCollect = Utils.findRequiredViewAsType(source, R.id.rcv_collect, "field 'rcvCollect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first; the field is then cleared through the target read before it.
    super.unbind();

    target.rcvCollect = null;
  }
}
