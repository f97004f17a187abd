/*
 * Binds the coupon detail screen. The status container, thumbnail, name, price, exchange times,
 * description and start and end times go into the target's fields. The examine-store, get and
 * exchange buttons are wired to the target's one onClick(View), which gets the clicked view to
 * tell them apart. The three button views are also held in this binding, so unbind() can still
 * remove their listeners after it has nulled the target's fields.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

public class CouponDetialActivity_ViewBinding<T extends CouponDetialActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * These duplicate btnExamineStore, btnGet and btnExchange; unbind() nulls those fields first and
   * detaches the listeners through these.
   */
  private View btnExamineStoreView;
  private View btnGetView;
  private View btnExchangeView;

  public CouponDetialActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each findRequiredViewAsType fails, with the quoted field name, if the id is missing or the
    // view has another type.
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvExchangeTimes = Utils.findRequiredViewAsType(source, R.id.tv_exchang_times, "field 'tvExchangeTimes'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // findRequiredView then castView keeps the untyped view for the listener and the typed one for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_examine_store, "field 'btnExamineStore' and method 'onClick'");
    target.btnExamineStore = Utils.castView(view, R.id.btn_examine_store, "field 'btnExamineStore'", Button.class);
    btnExamineStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onClick serves all three buttons; debouncing drops
        // a second tap that comes before the main thread has run again.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", Button.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.multipleView = null;
    target.ivThumb = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvExchangeTimes = null;
    target.tvDescription = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnExamineStore = null;
    target.btnGet = null;
    target.btnExchange = null;

    // Each listener is cleared before its reference is dropped, so the views no longer call into
    // the target.
    btnExamineStoreView.setOnClickListener(null);
    btnExamineStoreView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
