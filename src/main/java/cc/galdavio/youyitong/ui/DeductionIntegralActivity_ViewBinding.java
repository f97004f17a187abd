/*
 * Connects the point-deduction activity's fields to its layout views by id and routes clicks on
 * the confirm button to its onClick. Each required lookup fails at bind time if the view is
 * missing or of the wrong type. unbind clears every bound field and detaches the click listener.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class DeductionIntegralActivity_ViewBinding<T extends DeductionIntegralActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Keeps the confirm button so unbind can remove its listener.
   */
  private View view2131624221;

  public DeductionIntegralActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvCurrentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tvCurrentIntegral'", TextView.class);
    target.tvUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_use_integral, "field 'tvUseIntegral'", TextView.class);
    target.tvMinIntegral = Utils.findRequiredViewAsType(source, R.id.tv_min_integral, "field 'tvMinIntegral'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvMaxIntegral = Utils.findRequiredViewAsType(source, R.id.tv_max_integral, "field 'tvMaxIntegral'", TextView.class);
    view2131624221 = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap calls onClick
    // only once.
    view2131624221.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the references so the activity no longer points at its views after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.tvCurrentIntegral = null;
    target.tvUseIntegral = null;
    target.tvMinIntegral = null;
    target.seekBar = null;
    target.tvMaxIntegral = null;

    view2131624221.setOnClickListener(null);
    view2131624221 = null;
  }
}
