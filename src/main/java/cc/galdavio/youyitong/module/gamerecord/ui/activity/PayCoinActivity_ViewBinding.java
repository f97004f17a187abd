/*
 * Binds PayCoinActivity's pay button and wires its clicks to onClickView through a debouncing
 * listener. It has no base binding, so it holds the target itself and clears that reference on
 * unbind.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class PayCoinActivity_ViewBinding<T extends PayCoinActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener from this same view.
     */
    private View btnGopayView;

    public PayCoinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btn_gopay' and method 'onClickView'");
        target.btn_gopay = Utils.castView(view, R.id.btn_gopay, "field 'btn_gopay'", Button.class);
        btnGopayView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // run onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_gopay = null;

        btnGopayView.setOnClickListener(null);
        btnGopayView = null;

        this.target = null;
    }
}
