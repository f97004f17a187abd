/*
 * Binds StoreMachineFragment's recycler view from the inflated layout after the base binding runs,
 * and clears it again on unbind.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class StoreMachineFragment_ViewBinding<T extends StoreMachineFragment> extends BaseRefreshFragment_ViewBinding<T> {
    public StoreMachineFragment_ViewBinding(T target, View source) {
        super(target, source);
        //通过查找获得控件
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_store_machine, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() so it is still at hand for clearing
        // recyclerView afterwards.
        StoreMachineFragment target = (StoreMachineFragment) this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
