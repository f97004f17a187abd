/*
 * Connects ChangeCityActivity's search box, list and letter side bar to views in the layout after
 * the base toolbar bindings, and nulls them on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.SideBar;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class ChangeCityActivity_ViewBinding<T extends ChangeCityActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public ChangeCityActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Lookups throw if a view is missing or of another type, naming the field in the message.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields below can still be cleared on this
        // reference.
        T target = this.target;

        super.unbind();

        target.edtSearch = null;
        target.recyclerView = null;
        target.sideBar = null;
    }
}
