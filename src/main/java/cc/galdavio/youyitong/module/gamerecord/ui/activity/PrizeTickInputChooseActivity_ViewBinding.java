/*
 * Binds the two count TextViews and the store RecyclerView on top of the toolbar base binding. It
 * wires the platform record, platform exchange and matches record links to target.onClick. The
 * three clickable views are kept in fields so unbind can detach their listeners.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

/**
 * Binds the ticket counts and the store list, and routes taps on the three links to onClick.
 */
public class PrizeTickInputChooseActivity_ViewBinding<T extends PrizeTickInputChooseActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener set on each view.
   */
  private View tvPlatRecordView;
  private View tvPlatExchangeView;
  private View tvInputRecordView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public PrizeTickInputChooseActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvPlatTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_plat_ticket_num, "field 'tvPlatTicketNum'", TextView.class);
    target.tvStoreTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_store_ticket_num, "field 'tvStoreTicketNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_plat_record, "method 'onClick'");
    tvPlatRecordView = view;
    // ButterKnife's debouncing listener ignores further taps on any debounced view until the main
    // thread has handled the first, so a double tap cannot start an exchange twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plat_exchange, "method 'onClick'");
    tvPlatExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_record, "method 'onClick'");
    tvInputRecordView = view;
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

    target.tvPlatTicketNum = null;
    target.tvStoreTicketNum = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to target along with the view
    // references.
    tvPlatRecordView.setOnClickListener(null);
    tvPlatRecordView = null;
    tvPlatExchangeView.setOnClickListener(null);
    tvPlatExchangeView = null;
    tvInputRecordView.setOnClickListener(null);
    tvInputRecordView = null;
  }
}
