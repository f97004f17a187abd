/*
 * Adds the recycler view to the base refresh-screen binding for NearActivityActivity, and clears
 * it again after the base unbind has run.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class NearActivityActivity_ViewBinding<T extends NearActivityActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public NearActivityActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws at bind time if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}
