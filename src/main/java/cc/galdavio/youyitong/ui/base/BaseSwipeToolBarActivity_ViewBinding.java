/*
 * Binds the toolbar, its back icon, title, menu container and bottom line of a swipe toolbar
 * activity by id from source into the target. unbind nulls the same five fields and this.target.
 * Any binding that extends this one must copy target before calling super.unbind, because
 * this.target is null afterwards.
 */
package cc.galdavio.youyitong.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class BaseSwipeToolBarActivity_ViewBinding<T extends BaseSwipeToolBarActivity> implements Unbinder {
  protected T target;

  public BaseSwipeToolBarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at bind time with the quoted field name, rather than
    // leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.llToolbarMenuView = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_menu, "field 'llToolbarMenuView'", LinearLayout.class);
    target.ivBottomLine = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom_line, "field 'ivBottomLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.llToolbarMenuView = null;
    target.ivBottomLine = null;

    this.target = null;
  }
}
