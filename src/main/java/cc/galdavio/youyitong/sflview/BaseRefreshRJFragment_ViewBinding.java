/*
 * Butter Knife binding that sets the fragment's swipeToLoadLayout from the inflated view when
 * constructed, and nulls it and its own target in unbind; a second unbind throws.
 */
package cc.galdavio.youyitong.sflview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BaseRefreshRJFragment_ViewBinding<T extends BaseRefreshRJFragment> implements Unbinder {
  protected T target;

  public BaseRefreshRJFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is of another type, so every
    // layout using this fragment must contain it.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
