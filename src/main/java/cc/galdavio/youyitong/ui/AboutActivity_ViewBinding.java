/*
 * Binds the about screen's version TextView on top of the toolbar base binding, and clears it on
 * unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public AboutActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvAboutVersion = null;
  }
}
