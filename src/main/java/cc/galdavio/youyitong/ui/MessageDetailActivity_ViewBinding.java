/*
 * Binds MessageDetailActivity's webView field to the DWebView with id web_view in the source
 * layout, failing if it is missing, and clears that field again in unbind after the base binding
 * is released.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.dsbridge.DWebView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public MessageDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", DWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
