/*
 * Base list adapter on BaseQuickAdapter that keeps a Context. Through setEmptyMessage it builds a
 * ListEmptyView showing a message and installs it as the adapter's empty view.
 */
package cc.galdavio.baseyyb.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cc.galdavio.baseyyb.widget.ListEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseEmptyViewAdapter
 */
public abstract class BaseEmptyViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context ctx;

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public BaseEmptyViewAdapter(Context ctx, int layoutResId, List<T> data) {
        // A null list is replaced by a new empty ArrayList, so the base adapter is always given a
        // list.
        super(layoutResId, data == null ? new ArrayList<T>() : data);
        this.ctx = ctx;
    }

    public void setEmptyMessage(String message) {
        ListEmptyView view = new ListEmptyView(ctx);
        view.setMessage(message);
        // -1 is MATCH_PARENT for both width and height, so the empty view fills the list area.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setEmptyView(view);
    }
}
