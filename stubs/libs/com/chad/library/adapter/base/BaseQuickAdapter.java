// Replacement written for this project for the unserved RecyclerView adapter library
// com.chad.library.adapter.base (2.x-style API); only the members the project calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: each item is bound by {@link #convert} into a
 * BaseViewHolder of the inflated item layout.
 * <p>
 * Rows: one header row (a vertical LinearLayout holding every view given to addHeaderView) when
 * there is a header view, then one row per data item. When the data list is empty and an empty view
 * is set, the list shows only the empty view as its single row. Positions handed to listeners and
 * to getItem are data positions, i.e. without the header row.
 * <p>
 * The data list passed in is kept (not copied), so changes made to it through getData() show after
 * a notify call.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    private final int mLayoutResId;
    private LayoutInflater mLayoutInflater;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;

    /** Listener for taps on a data row (set with setOnItemClickListener). */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data item into the view holder of its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at data position {@code position}, or null outside the list. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list (kept by reference; null becomes an empty list) and redraws everything. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends the items at the end of the list. */
    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            // The empty view row (if any) goes away, so the whole list changes.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Adds a view to the header row, which shows above the data rows. A view that has a parent is
     * taken from it first.
     */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        int index = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header);
        if (index == 0) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** Takes every view out of the header row, which then no longer shows. */
    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** 1 while there is a header row, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Sets the view shown as the only row while the data list is empty; it replaces an earlier
     * empty view. A view that has a parent is taken from it first.
     */
    public void setEmptyView(View emptyView) {
        boolean wasShowing = isEmptyViewShowing();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        // The row fills the list height when the empty view asks to fill its parent's height.
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        int height = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams rowParams = mEmptyLayout.getLayoutParams();
        if (rowParams == null) {
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            // Changed in place: the RecyclerView keeps its own data in the row's layout params.
            rowParams.height = height;
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        if (!wasShowing && isEmptyViewShowing()) {
            notifyDataSetChanged();
        }
    }

    private boolean isEmptyViewShowing() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShowing()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShowing()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    /** View type of the data item at data position {@code position}. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                return createBaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                return createBaseViewHolder(mEmptyLayout);
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    /** Creates the view holder of a data row of type {@code viewType}. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static void detach(View view) {
        // A header/empty row can be created again (e.g. after the RecyclerView dropped its
        // holder); the shared container must leave its old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int dataPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && dataPosition >= 0 && dataPosition < mData.size()) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, dataPosition);
                    }
                }
            });
        }
        holder.clearChildClickViewIds();
        bindItem(holder, mData.get(position - getHeaderLayoutCount()));
    }

    /** Binds a data row; BaseSectionQuickAdapter sends its section header rows to convertHead. */
    void bindItem(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The header and empty rows take the full width of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == EMPTY_VIEW) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if ((type == HEADER_VIEW || type == EMPTY_VIEW) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
