/*
 * Sectioned counterpart of the plain empty-view adapter. It passes the item and header layouts to
 * BaseSectionQuickAdapter and can replace the list's empty state with a ListEmptyView carrying a
 * message.
 */
package cc.galdavio.baseyyb.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cc.galdavio.baseyyb.widget.ListEmptyView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 带分组功能的BaseEmptyViewAdapter
 */
public abstract class BaseSectionEmptyViewAdapter<T extends SectionEntity> extends BaseSectionQuickAdapter<T, BaseViewHolder> {
    private Context ctx;


    public BaseSectionEmptyViewAdapter(Context ctx, int layoutResId, int sectionHeadResId, List data) {
        // The data list goes to the base class as given, with no empty-list substitute for null.
        super(layoutResId, sectionHeadResId, data);
        this.ctx = ctx;
    }

    public void setEmptyMessage(String message) {
        ListEmptyView view = new ListEmptyView(ctx);
        view.setMessage(message);
        // Both -1 values are MATCH_PARENT, so the empty view fills the list area.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setEmptyView(view);
    }
}
