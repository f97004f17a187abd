/*
 * Binds PaySuccessActivity's order number, price and pay-type texts, its back and order buttons,
 * and its gift container and gift tag. Taps on the two buttons go to one onClick(View). The
 * toolbar base is bound first and unbound first; then the seven fields are nulled and both
 * listeners removed.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * The button views are kept here as well as in the activity's fields, so unbind can still detach
   * their listeners after nulling those fields.
   */
  private View btnBackView;
  private View btnOrderView;

  public PaySuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // findRequiredView and castView split the lookup, so one view serves as both the btnBack field
    // and the click source; a view that is not a Button throws.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, which tells them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // giftView is typed as a plain ViewGroup, so any layout container can stand at rl_gift.
    target.giftView = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'giftView'", ViewGroup.class);
    target.tvGiftTag = Utils.findRequiredViewAsType(source, R.id.tv_gift_tag, "field 'tvGiftTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvOrderNo = null;
    target.tvPrice = null;
    target.tvPayType = null;
    target.btnBack = null;
    target.btnOrder = null;
    target.giftView = null;
    target.tvGiftTag = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
