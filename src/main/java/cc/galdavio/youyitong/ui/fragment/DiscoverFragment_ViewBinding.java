/*
 * Extends the toolbar-fragment binding with ten clickable discover entries. Six of them are also
 * stored in TextView fields of the target. The other four only get a listener, and onClick
 * receives the clicked view for them. Each view is kept in this binding as well, so unbind can
 * remove every listener. unbind lets the base clear the toolbar fields and this.target first, then
 * nulls the six target fields and detaches all ten listeners.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarFragment_ViewBinding;

/**
 * Binds the discover entries; every entry sends its click to target.onClick.
 */
public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> extends BaseToolBarFragment_ViewBinding<T> {
  /**
   * These references exist only so unbind can clear each listener; four of the entries have no
   * field in the target to reach them through.
   */
  private View tvMachineView;
  private View tvInviteView;
  private View tvNearActivityView;
  private View tvTaskView;
  private View tvShakeView;
  private View tvWebMallView;
  private View tvMachineRecordView;
  private View tvDiscroverQrscanView;
  private View tvCoinpayView;
  private View tvCloundScoreView;

  public DiscoverFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for every lookup. findRequiredView checks presence and castView then
    // checks the type, and both put the quoted field and method names in their error.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_machine, "field 'tvMachine' and method 'onClick'");
    target.tvMachine = Utils.castView(view, R.id.tv_machine, "field 'tvMachine'", TextView.class);
    tvMachineView = view;
    // DebouncingOnClickListener ignores a click that comes before its posted re-enable runs,
    // across all such views. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near_activity, "field 'tvNearActivity' and method 'onClick'");
    target.tvNearActivity = Utils.castView(view, R.id.tv_near_activity, "field 'tvNearActivity'", TextView.class);
    tvNearActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'onClick'");
    target.tvTask = Utils.castView(view, R.id.tv_task, "field 'tvTask'", TextView.class);
    tvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web_mall, "field 'tvWebMall' and method 'onClick'");
    target.tvWebMall = Utils.castView(view, R.id.tv_web_mall, "field 'tvWebMall'", TextView.class);
    tvWebMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shake, "field 'tvShake' and method 'onClick'");
    target.tvShake = Utils.castView(view, R.id.tv_shake, "field 'tvShake'", TextView.class);
    tvShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the entries have no field in the target. The description names only the method,
    // and the view is held solely by this binding.
    view = Utils.findRequiredView(source, R.id.tv_machine_record, "method 'onClick'");
    tvMachineRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discrover_qrscan, "method 'onClick'");
    tvDiscroverQrscanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coinpay, "method 'onClick'");
    tvCoinpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloundScore, "method 'onClick'");
    tvCloundScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind(), which sets this.target to null. The base also throws if target
    // is already null, so a second unbind fails before any field here is touched.
    T target = this.target;

    super.unbind();

    target.tvMachine = null;
    target.tvInvite = null;
    target.tvNearActivity = null;
    target.tvTask = null;
    target.tvWebMall = null;
    target.tvShake = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures
    // target.
    tvMachineView.setOnClickListener(null);
    tvMachineView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvNearActivityView.setOnClickListener(null);
    tvNearActivityView = null;
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    tvShakeView.setOnClickListener(null);
    tvShakeView = null;
    tvWebMallView.setOnClickListener(null);
    tvWebMallView = null;
    tvMachineRecordView.setOnClickListener(null);
    tvMachineRecordView = null;
    tvDiscroverQrscanView.setOnClickListener(null);
    tvDiscroverQrscanView = null;
    tvCoinpayView.setOnClickListener(null);
    tvCoinpayView = null;
    tvCloundScoreView.setOnClickListener(null);
    tvCloundScoreView = null;
  }
}
