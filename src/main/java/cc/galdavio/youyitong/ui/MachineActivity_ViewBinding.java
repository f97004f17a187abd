/*
 * Wires MachineActivity's toolbar search view to its onClick handler. The constructor finds the
 * required R.id.toolbar_tv_search view in source, keeps a reference to it and attaches a
 * DebouncingOnClickListener that calls target.onClick(). unbind undoes this after the base class
 * unbinds.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class MachineActivity_ViewBinding<T extends MachineActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View view2131624278;

  public MachineActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_search, "method 'onClick'");
    view2131624278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener and the field drops this object's hold on the view and on the target
    // activity.
    view2131624278.setOnClickListener(null);
    view2131624278 = null;
  }
}
