/*
 * Binds the settings screen once the toolbar base binding has run. It fills the version and
 * cache-size text fields, and sends taps on six setting rows to the target's one onClick, which
 * tells the rows apart by the view it receives. unbind lets the base clear its part first, then
 * nulls the two fields and detaches each row's listener before dropping the reference to it, so no
 * row keeps a path back to the activity.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * These six fields only hold the rows so unbind can remove their listeners; they are set in the
   * constructor and nulled in unbind.
   */
  private View aboutUsClickView;

  private View feedbackClickView;

  private View updateClickView;

  private View clearCacheClickView;

  private View contactClientClickView;

  private View contactQqClickView;

  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for every lookup; each result is copied into its field before the next
    // lookup overwrites it.
    View view;
    // A missing id or a wrong view type throws here, and the message names the field or method the
    // view was meant for.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCatchSize = Utils.findRequiredViewAsType(source, R.id.tv_catch_size, "field 'tvCatchSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_about_us, "method 'onClick'");
    aboutUsClickView = view;
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a fast double tap on a row, such as clear cache, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'onClick'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_uddate, "method 'onClick'");
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_clear_cathe, "method 'onClick'");
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_contact_client, "method 'onClick'");
    contactClientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_contact_qq, "method 'onClick'");
    contactQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind, which may clear this.target, so the fields below can still be
    // nulled.
    T target = this.target;
    super.unbind();

    target.tvVersion = null;
    target.tvCatchSize = null;

    // Each listener is removed before the field is nulled; doing it the other way round would lose
    // the row and leave its listener pointing at the activity.
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    contactClientClickView.setOnClickListener(null);
    contactClientClickView = null;
    contactQqClickView.setOnClickListener(null);
    contactQqClickView = null;
  }
}
