/*
 * Binds SearchMachineFragment's recycler view on top of the base refresh-fragment bindings; a
 * missing id makes the lookup throw.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class SearchMachineFragment_ViewBinding<T extends SearchMachineFragment> extends BaseRefreshFragment_ViewBinding<T> {
  public SearchMachineFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind(), so recyclerView can be cleared even if the
    // base resets this.target.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
