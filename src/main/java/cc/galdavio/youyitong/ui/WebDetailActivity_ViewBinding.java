/*
 * Binds the web view and progress bar that WebDetailActivity declares with @BindView, after the
 * toolbar base bindings. Both lookups throw if the id is missing or the view has another type. No
 * listener is set, so unbind only nulls the two fields after the base unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.X5WebView;

public class WebDetailActivity_ViewBinding<T extends WebDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public WebDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webView = null;
    target.progressBar = null;
  }
}
