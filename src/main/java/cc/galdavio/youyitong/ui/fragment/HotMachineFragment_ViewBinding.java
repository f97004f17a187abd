/*
 * Finds the grid RecyclerView of HotMachineFragment by id after the base fragment's bindings are
 * made. On unbind it releases the base bindings first, then clears that field.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class HotMachineFragment_ViewBinding<T extends HotMachineFragment> extends BaseRefreshFragment_ViewBinding<T> {
  public HotMachineFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_machine, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}
