/*
 * Connects SearchMachineResutlActivity to its layout. The constructor finds the required grid
 * RecyclerView by id and assigns it to the activity, failing if it is missing. unbind releases the
 * base bindings and then nulls that field.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class SearchMachineResutlActivity_ViewBinding<T extends SearchMachineResutlActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public SearchMachineResutlActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.rcvSearchMachineResutl = Utils.findRequiredViewAsType(source, R.id.rcv_search_machine_resutl, "field 'rcvSearchMachineResutl'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rcvSearchMachineResutl = null;
    }
}
