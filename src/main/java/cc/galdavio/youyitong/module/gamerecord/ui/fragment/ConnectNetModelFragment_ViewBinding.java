/*
 * Connects the connection mode fragment to its layout. After the base binding runs, it stores the
 * required swipe_target view as the fragment's RecyclerView, and unbind runs the base cleanup and
 * then sets that field to null.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.sflview.BaseRefreshRJFragment_ViewBinding;

public class ConnectNetModelFragment_ViewBinding<T extends ConnectNetModelFragment> extends BaseRefreshRJFragment_ViewBinding<T> {
  public ConnectNetModelFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind so the field can still be cleared if the base class
    // resets its reference.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
