/*
 * Binds fourteen views of VROrderDetailActivity after the toolbar base bindings. They are the
 * order number, the machine and game names, the payment icon and text, the price, the two time
 * views, the status view, the two buttons and the two containers llBottom and rlPayType. Both
 * buttons send the tapped view to the same onClick through debouncing listeners. unbind nulls all
 * fourteen fields after the base unbind, then detaches both listeners through the views kept here.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

/**
 * Binds the order views; the two bottom buttons go to onClick.
 */
public class VROrderDetailActivity_ViewBinding<T extends VROrderDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * The button views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View btnLeftView;
  private View btnRightView;

  public VROrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTimeLab = Utils.findRequiredViewAsType(source, R.id.tv_time_lab, "field 'tvTimeLab'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    // The description names the field and the method, and it goes into the exception if btn_left
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // The debouncing listener drops a second tap that comes before the main thread runs again, so
    // one quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, so the target must tell them apart by the p0 view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two containers are cast to LinearLayout and RelativeLayout, and the lookup throws if the
    // layout uses other types for these ids.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.ivLogo = null;
    target.tvOrderNo = null;
    target.tvMachineName = null;
    target.tvGameName = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.tvPrice = null;
    target.tvTimeLab = null;
    target.tvPayTime = null;
    target.multipleView = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llBottom = null;
    target.rlPayType = null;

    // Both listeners capture target, so detaching them stops the buttons from keeping the activity
    // reachable.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
