/*
 * Binds the four views of the city picker's header to HeaderViewHolder and releases them again.
 * The constructor stores the holder and fills its fields; unbind nulls them and then the stored
 * reference, so a second unbind throws IllegalStateException.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class ChangeCityActivity$HeaderViewHolder_ViewBinding<T extends ChangeCityActivity.HeaderViewHolder> implements Unbinder {
    protected T target;

    public ChangeCityActivity$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or of another type, naming the field in the
        // message.
        target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
        target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
        target.llCurrentCity = Utils.findRequiredViewAsType(source, R.id.ll_current_city, "field 'llCurrentCity'", LinearLayout.class);
        target.llLocationCity = Utils.findRequiredViewAsType(source, R.id.ll_location_city, "field 'llLocationCity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCurrentCity = null;
        target.tvLocationCity = null;
        target.llCurrentCity = null;
        target.llLocationCity = null;

        this.target = null;
    }
}
