/*
 * Adds an overridable hook to the empty-view list adapter; subclasses call it from convert so
 * callers can adjust the row after default binding.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 增加一个可以利用 holder 做一些动作的回掉
 *
 */
@SuppressWarnings("ALL")
public abstract class BaseEmptyViewCallBackAdapter<T> extends BaseEmptyViewAdapter<T> {

    public BaseEmptyViewCallBackAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    /**
     * Does nothing by default; subclasses call it at the end of convert, so an override sees the
     * row already filled in.
     */
    public void onCallBack(BaseViewHolder helper, T item) {

    }
}
