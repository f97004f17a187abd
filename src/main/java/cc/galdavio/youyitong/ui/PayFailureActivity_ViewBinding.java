/*
 * Binds PayFailureActivity's message text on top of the toolbar binding and makes it tappable,
 * calling the activity's no-argument onClick(). Unbind clears the field and the listener after the
 * base unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class PayFailureActivity_ViewBinding<T extends PayFailureActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View tvMessageView;

  public PayFailureActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the listener; castView throws if tv_message is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvMessage = null;

    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
  }
}
