/*
 * Connects the scoring fragment to its layout. It stores the ViewPager, sends clicks on the four
 * buttons through debouncing listeners to onClick, and collects the same four buttons into
 * titleViews in day, week, month, tmonth order. unbind sets those fields to null, detaches each
 * listener and sets target to null, so a second call fails.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class ScoringSoftFragment_ViewBinding<T extends ScoringSoftFragment> implements Unbinder {
  /**
   * Becomes null at the end of unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each button is held in its own field so unbind can detach its listener after titleViews has
   * been set to null.
   */
  private View btnDayView;

  private View btnWeekView;

  private View btnMonthView;

  private View btnTmonthView;

  public ScoringSoftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_day, "method 'onClick'");
    btnDayView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week, "method 'onClick'");
    btnWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "method 'onClick'");
    btnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tmonth, "method 'onClick'");
    btnTmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list order fixes each button's position for selectPage and getSelectedViewPosition.
    // These are the same view objects that receive the clicks, so the identity comparison in
    // getSelectedViewPosition finds the clicked button.
    target.titleViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_day, "field 'titleViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'titleViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_month, "field 'titleViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tmonth, "field 'titleViews'", Button.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling methods on views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.titleViews = null;

    btnDayView.setOnClickListener(null);
    btnDayView = null;
    btnWeekView.setOnClickListener(null);
    btnWeekView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
    btnTmonthView.setOnClickListener(null);
    btnTmonthView = null;

    // Clearing target last is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
