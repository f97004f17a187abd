/*
 * Connects SearchStoreResutlActivity to its layout. The constructor finds the required
 * RecyclerView by id and stores it on the activity, failing if it is absent. unbind releases the
 * base bindings and then clears that field.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class SearchStoreResutlActivity_ViewBinding<T extends SearchStoreResutlActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public SearchStoreResutlActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.rcvSearchStoreResutl = Utils.findRequiredViewAsType(source, R.id.rcv_search_store_resutl, "field 'rcvSearchStoreResutl'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rcvSearchStoreResutl = null;
    }
}
