/*
 * Binds AlterNameActivity's name field and submit button from the given root view. Debounced
 * clicks go to the activity's no-argument onClick. unbind clears the field and removes the
 * listener.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class AlterNameActivity_ViewBinding<T extends AlterNameActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View alterNameClickView;

  public AlterNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etAlterName = Utils.findRequiredViewAsType(source, R.id.et_alter_name, "field 'etAlterName'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_alter_name, "method 'onClick'");
    alterNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is called without the view because the activity's onClick takes no parameter
        // and only one button is bound.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etAlterName = null;

    alterNameClickView.setOnClickListener(null);
    alterNameClickView = null;
  }
}
