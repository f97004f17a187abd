/*
 * Connects PaymentActivity's annotated fields and click handler to views in the inflated layout,
 * and detaches them again in unbind. The constructor looks up each view by id and assigns it to
 * the activity. The three clickable views get debouncing listeners that all forward to the
 * activity's onClick, which tells them apart by view id. References to those three views are kept
 * so unbind can clear their listeners.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> extends BaseToolBarActivity_ViewBinding<T> {

    private View rlayoutAlipayView;
    private View rlayoutWetahPayView;
    private View btPayView;

    public PaymentActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Required lookups fail at bind time if an id is missing from the layout or has another
        // view type, rather than failing later on first use.
        target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
        target.cbWetahPay = Utils.findRequiredViewAsType(source, R.id.cb_wetah_pay, "field 'cbWetahPay'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_alipay, "method 'onClick'");
        rlayoutAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_wetah_pay, "method 'onClick'");
        rlayoutWetahPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClick'");
        btPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is held in a local before the base unbind runs, so the fields below are
        // cleared on the same activity whatever the base class does to this.target.
        T target = this.target;
        super.unbind();

        target.tvPayOrder = null;
        target.tvPayPrice = null;
        target.cbAlipay = null;
        target.cbWetahPay = null;

        // Removing the listeners drops the anonymous classes that hold the activity as their
        // target.
        rlayoutAlipayView.setOnClickListener(null);
        rlayoutAlipayView = null;
        rlayoutWetahPayView.setOnClickListener(null);
        rlayoutWetahPayView = null;
        btPayView.setOnClickListener(null);
        btPayView = null;
    }
}
