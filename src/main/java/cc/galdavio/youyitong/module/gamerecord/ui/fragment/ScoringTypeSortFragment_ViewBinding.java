/*
 * Binds ScoringTypeSortFragment's two RecyclerView fields after the base binding has set up its
 * own views, and nulls them again on unbind. findRequiredViewAsType fails at bind time if either
 * id is missing from the layout or is not a RecyclerView.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.sflview.BaseRefreshRJFragment_ViewBinding;

public class ScoringTypeSortFragment_ViewBinding<T extends ScoringTypeSortFragment> extends BaseRefreshRJFragment_ViewBinding<T> {
    public ScoringTypeSortFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recycler_view_mine = Utils.findRequiredViewAsType(source, R.id.recycler_view_mine, "field 'recycler_view_mine'", RecyclerView.class);
        target.recycler_view_other = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recycler_view_other'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields can still be nulled
        // even if the base class drops its reference.
        T target = this.target;
        super.unbind();

        target.recycler_view_mine = null;
        target.recycler_view_other = null;
    }
}
