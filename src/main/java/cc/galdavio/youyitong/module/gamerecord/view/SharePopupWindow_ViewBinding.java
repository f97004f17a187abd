/*
 * ButterKnife binding for SharePopupWindow. It finds the grid RecyclerView and the cancel button
 * in the inflated content view, and sends cancel clicks to target.onClick through a
 * DebouncingOnClickListener. On unbind it clears the field, removes the click listener and drops
 * the target.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class SharePopupWindow_ViewBinding<T extends SharePopupWindow> implements Unbinder {
    protected T target;

    /**
     * Keeps the cancel button so that unbind can detach its listener.
     */
    private View view2131624325;

    public SharePopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view2131624325 = view;
        // The debouncing listener turns rapid repeated taps into a single onClick.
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
        // After the first unbind, target is null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;

        view2131624325.setOnClickListener(null);
        view2131624325 = null;

        this.target = null;
    }
}
