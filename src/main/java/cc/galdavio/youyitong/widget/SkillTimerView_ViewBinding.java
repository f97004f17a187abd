/*
 * Binds the three countdown TextViews of a SkillTimerView to the views with matching ids in the
 * source view, and clears those fields again on unbind.
 */
package cc.galdavio.youyitong.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class SkillTimerView_ViewBinding<T extends SkillTimerView> implements Unbinder {
  protected T target;

  public SkillTimerView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a TextView, and the quoted field name is
    // used in the error message.
    target.tvTimerH = Utils.findRequiredViewAsType(source, R.id.tv_timer_h, "field 'tvTimerH'", TextView.class);
    target.tvTimerM = Utils.findRequiredViewAsType(source, R.id.tv_timer_m, "field 'tvTimerM'", TextView.class);
    target.tvTimerS = Utils.findRequiredViewAsType(source, R.id.tv_timer_s, "field 'tvTimerS'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimerH = null;
    target.tvTimerM = null;
    target.tvTimerS = null;

    this.target = null;
  }
}
