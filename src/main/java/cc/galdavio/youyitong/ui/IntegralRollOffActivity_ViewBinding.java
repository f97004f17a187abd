/*
 * Binds the target's tvIntegral, tvPercent, tvMaxintegral and tvGuide text views and its
 * rvRolloffIntegral input, and makes the view with id button call the target's no-argument onClick
 * when tapped. unbind() nulls these fields after the base unbind, then detaches that listener.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class IntegralRollOffActivity_ViewBinding<T extends IntegralRollOffActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * This is the only reference to the button, since the target has no field for it, so unbind()
   * needs it to remove the listener.
   */
  private View buttonClickView;

  public IntegralRollOffActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    // rvRolloffIntegral is bound and typed as an EditText.
    target.rvRolloffIntegral = Utils.findRequiredViewAsType(source, R.id.rv_rolloff_integral, "field 'rvRolloffIntegral'", EditText.class);
    target.tvMaxintegral = Utils.findRequiredViewAsType(source, R.id.tv_maxintegral, "field 'tvMaxintegral'", TextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    // The description names only the method, because this view is not stored in the target.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, as the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvIntegral = null;
    target.tvPercent = null;
    target.rvRolloffIntegral = null;
    target.tvMaxintegral = null;
    target.tvGuide = null;

    // The listener is cleared here because the target keeps no reference to this view.
    buttonClickView.setOnClickListener(null);
    buttonClickView = null;
  }
}
