/*
 * Binds SearchActivity's type checkbox and search field from the layout, and in unbind clears them
 * and removes the click listeners. Both clickable views forward taps through debouncing listeners
 * to the activity's onClick, which dispatches by view id.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseToolBarActivity_ViewBinding<T> {

    private View searchCbTypeView;
    private View toolbarTvSearchView;

    public SearchActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // This view is both the checkbox field and a click target, so it is found once, cast to
        // CheckBox, and also given the listener.
        view = Utils.findRequiredView(source, R.id.search_cb_type, "field 'searchCbType' and method 'onClick'");
        target.searchCbType = Utils.castView(view, R.id.search_cb_type, "field 'searchCbType'", CheckBox.class);
        searchCbTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarEdtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edt_search, "field 'toolbarEdtSearch'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_tv_search, "method 'onClick'");
        toolbarTvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before the base unbind, so the clears below act on the same activity whatever the
        // base class does to this.target.
        T target = this.target;
        super.unbind();

        target.searchCbType = null;
        target.toolbarEdtSearch = null;

        searchCbTypeView.setOnClickListener(null);
        searchCbTypeView = null;
        toolbarTvSearchView.setOnClickListener(null);
        toolbarTvSearchView = null;
    }
}
