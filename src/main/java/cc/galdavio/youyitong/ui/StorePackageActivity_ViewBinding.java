/*
 * Binds StorePackageActivity's recycler_view into its mRecyclerView field after the base bindings,
 * and on unbind clears it after the base unbind. The lookup throws if the layout lacks that id or
 * it is not a RecyclerView.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class StorePackageActivity_ViewBinding<T extends StorePackageActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public StorePackageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
  }
}
