/*
 * Connects the activity's frame container and progress bar to their layout views, and clears both
 * references on unbind.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class XMainActivity_ViewBinding<T extends XMainActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public XMainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error that names the field if the view is missing or of the wrong
    // type.
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.fl_webView, "field 'mViewParent'", FrameLayout.class);
    target.bar_load = Utils.findRequiredViewAsType(source, R.id.bar_load, "field 'bar_load'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class unbinds first; clearing bar_load afterwards is why the activity null-checks
    // it.
    super.unbind();

    target.mViewParent = null;
    target.bar_load = null;
  }
}
