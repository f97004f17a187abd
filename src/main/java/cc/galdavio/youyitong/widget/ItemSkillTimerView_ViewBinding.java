/*
 * Puts the four text views of ItemSkillTimerView (hour, minute, second and state) into its fields
 * and clears them again. The constructor looks up each id under source; unbind nulls the fields
 * and may run only once.
 */
package cc.galdavio.youyitong.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class ItemSkillTimerView_ViewBinding<T extends ItemSkillTimerView> implements Unbinder {
  protected T target;

  public ItemSkillTimerView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.tvTimerH = Utils.findRequiredViewAsType(source, R.id.tv_timer_h, "field 'tvTimerH'", TextView.class);
    target.tvTimerM = Utils.findRequiredViewAsType(source, R.id.tv_timer_m, "field 'tvTimerM'", TextView.class);
    target.tvTimerS = Utils.findRequiredViewAsType(source, R.id.tv_timer_s, "field 'tvTimerS'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimerH = null;
    target.tvTimerM = null;
    target.tvTimerS = null;
    target.tvState = null;

    this.target = null;
  }
}
