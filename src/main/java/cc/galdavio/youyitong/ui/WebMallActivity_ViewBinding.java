/*
 * Finds the X5WebView with the id web_view and stores it in target.webView once the base binding's
 * constructor has run; unbind clears that field again after the base unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.X5WebView;

public class WebMallActivity_ViewBinding<T extends WebMallActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public WebMallActivity_ViewBinding(T target, View source) {
    super(target, source);

    // This throws if the layout has no web_view or it is not an X5WebView; the quoted field name
    // goes into that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webView = null;
  }
}
