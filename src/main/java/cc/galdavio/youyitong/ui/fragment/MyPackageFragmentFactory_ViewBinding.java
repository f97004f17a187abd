/*
 * Generated ButterKnife binder. The constructor lets the base class bind its own views and then
 * looks up the RecyclerView by id. unbind releases the base bindings and then clears the field.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class MyPackageFragmentFactory_ViewBinding<T extends MyPackageFragmentFactory> extends BaseRefreshFragment_ViewBinding<T> {
  public MyPackageFragmentFactory_ViewBinding(T target, View source) {
    super(target, source);

    target.rcvPackageFragment = Utils.findRequiredViewAsType(source, R.id.rcv_package_fragment, "field 'rcvPackageFragment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rcvPackageFragment = null;
  }
}
