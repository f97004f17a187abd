/*
 * Binds MyPackageActivity's tab strip and pager from the inflated source after the base toolbar
 * bindings, and clears both on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class MyPackageActivity_ViewBinding<T extends MyPackageActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public MyPackageActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws, naming the field, if the view id is missing or has another type.
    target.tlMyPackage = Utils.findRequiredViewAsType(source, R.id.tl_my_package, "field 'tlMyPackage'", TabLayout.class);
    target.vpMyPackage = Utils.findRequiredViewAsType(source, R.id.vp_my_package, "field 'vpMyPackage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Both fields are nulled after super.unbind so the activity keeps no view references.
    target.tlMyPackage = null;
    target.vpMyPackage = null;
  }
}
