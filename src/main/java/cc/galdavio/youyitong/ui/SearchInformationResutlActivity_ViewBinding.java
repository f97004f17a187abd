/*
 * Connects SearchInformationResutlActivity to its layout. The constructor finds the required
 * RecyclerView by id and stores it in the activity field, failing if the view is absent. unbind
 * releases the base bindings and then clears that field.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class SearchInformationResutlActivity_ViewBinding<T extends SearchInformationResutlActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public SearchInformationResutlActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.rcvSearchInformationResutl = Utils.findRequiredViewAsType(source, R.id.rcv_search_information_resutl, "field 'rcvSearchInformationResutl'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rcvSearchInformationResutl = null;
    }
}
