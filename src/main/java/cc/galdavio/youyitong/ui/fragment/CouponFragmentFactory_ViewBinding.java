/*
 * Binds the coupon list's RecyclerView into the fragment after the base class bindings, and nulls
 * that field again in unbind so the fragment no longer holds the view.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class CouponFragmentFactory_ViewBinding<T extends CouponFragmentFactory> extends BaseRefreshFragment_ViewBinding<T> {
  public CouponFragmentFactory_ViewBinding(T target, View source) {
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
