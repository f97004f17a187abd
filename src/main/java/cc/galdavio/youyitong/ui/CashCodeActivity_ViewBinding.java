/*
 * Connects CashCodeActivity's QR image and code text fields to views in the layout, and clears
 * them on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class CashCodeActivity_ViewBinding<T extends CashCodeActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public CashCodeActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the id is missing or the view has the wrong type; the quoted field name
        // appears in that error.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvCashCode = Utils.findRequiredViewAsType(source, R.id.tv_cash_code, "field 'tvCashCode'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), so the fields can still be nulled whatever the base class
        // does with its field.
        T target = this.target;

        super.unbind();

        target.ivQrcode = null;
        target.tvCashCode = null;
    }
}
