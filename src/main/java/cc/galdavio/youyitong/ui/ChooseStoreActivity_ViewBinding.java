/*
 * Binds ChooseStoreActivity's RecyclerView and search field from the inflated views, on top of the
 * toolbar bindings, and clears them again on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class ChooseStoreActivity_ViewBinding<T extends ChooseStoreActivity> extends BaseToolBarActivity_ViewBinding<T> {

    public ChooseStoreActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A required lookup fails if the id is absent or the view has another type, and its
        // message names the field.
        target.rcvChooseStore = Utils.findRequiredViewAsType(source, R.id.rcv_choose_store, "field 'rcvChooseStore'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearableEditText.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before the parent's unbind runs, so both fields can still
        // be cleared after it.
        ChooseStoreActivity target = this.target;

        super.unbind();

        target.rcvChooseStore = null;
        target.edtSearch = null;
    }
}
