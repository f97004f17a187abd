/*
 * Binds the list screen's recycler_view into its field on top of the base class binding, and
 * clears that field again on unbind.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class CloundScoreActvivity_ViewBinding<T extends CloundScoreActvivity> extends BaseRefreshActivity_ViewBinding<T> {
    public CloundScoreActvivity_ViewBinding(T target, View source) {
        super(target, source);
        // Fails with the quoted field description if the layout lacks that id or the view found
        // there is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CloundScoreActvivity target = (CloundScoreActvivity) this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
