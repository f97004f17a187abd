/*
 * Binds the RecyclerView with id recyclerView_near_machine into mRecyclerView after the parent
 * binding runs, and clears it on unbind.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class NearMachineFragment_ViewBinding<T extends NearMachineFragment> extends BaseRefreshFragment_ViewBinding<T> {
    public NearMachineFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails at bind time if the layout lacks this view, so a wrong id
        // surfaces immediately.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_near_machine, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the field can still be nulled whatever the parent does
        // to this.target.
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
    }
}
