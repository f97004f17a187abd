package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.tencent.smtt.sdk.WebView;

/**
 * Binds the detail screen's WebView and ProgressBar on top of the toolbar base binding, and clears
 * both on unbind.
 */
public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public ActivityDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The expected type is the com.tencent.smtt.sdk WebView, not android.webkit.WebView. A layout
    // holding the platform class makes this lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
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
