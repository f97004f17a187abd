/*
 * Binds SingleModelFragment's recyclerView to the view with id swipe_target, on top of the base
 * binding, and nulls it on unbind. findRequiredViewAsType fails if that view is missing or is not
 * a RecyclerView.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.sflview.BaseRefreshRJFragment_ViewBinding;

public class SingleModelFragment_ViewBinding<T extends SingleModelFragment> extends BaseRefreshRJFragment_ViewBinding<T> {
    public SingleModelFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
    }
}
