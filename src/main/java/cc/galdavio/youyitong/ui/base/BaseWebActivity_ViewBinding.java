/*
 * Binds the web view and its content container of a BaseWebActivity by id, failing at construction
 * if either is missing or of another type. unbind nulls both fields, and a second unbind throws.
 */
package cc.galdavio.youyitong.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.widget.X5WebView;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  public BaseWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webWebview'", X5WebView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webWebview = null;
    target.webContent = null;

    this.target = null;
  }
}
