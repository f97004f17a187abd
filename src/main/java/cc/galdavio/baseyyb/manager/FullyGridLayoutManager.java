/*
 * Lays out a grid whose size is the sum of all its items, so a parent scroll view can hold it.
 * Auto-measure is turned off, so RecyclerView calls the onMeasure override. That method binds and
 * measures every item, groups items into lines by span size, and sets its own size through
 * FullyLinearLayoutManager.resolve. Vertical scrolling is turned off, so the outer view scrolls
 * instead.
 */
package cc.galdavio.baseyyb.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * FullyGridLayoutManager 用于嵌套在滚动视图中的网格：网格按全部条目的大小撑开，显示全部条目，
 * 自身不在其方向上滚动，由外层视图滚动。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * A reused Rect into which each child's decoration insets are written during measuring, saving
     * one allocation per item.
     */
    private final Rect decorations = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call the onMeasure below instead of measuring through
        // a layout pass.
        return false;
    }

    /**
     * Each line (a row when vertical) is as thick as its thickest item; the lines are added up.
     * Across the lines the grid takes the size it is given, or the widest line when it is free.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int spanCount = getSpanCount();
        int acrossSpec = vertical ? widthSpec : heightSpec;
        int acrossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        boolean acrossKnown = View.MeasureSpec.getMode(acrossSpec) != View.MeasureSpec.UNSPECIFIED;
        // Width per span, e.g. width 1080, padding 40, 4 spans: (1080 − 40) / 4 = 260, with any
        // remainder dropped. When the size across is UNSPECIFIED it is 0, and cells are measured
        // unspecified too.
        int spanSize = acrossKnown ? (View.MeasureSpec.getSize(acrossSpec) - acrossPadding) / spanCount : 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int along = 0;
        int widestLine = 0;
        int line = 0;
        int lineAcross = 0;
        int spansInLine = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            // Capped at spanCount, so a too-wide item still fits on a line by itself and never
            // wraps forever.
            int spans = Math.min(getSpanSizeLookup().getSpanSize(i), spanCount);
            // An item that doesn't fit closes the current line: its thickness is added and its
            // length across is kept. Example with 3 spans and items of 2 and 2 spans: 0 + 2 fits,
            // then 2 + 2 > 3, so the second item starts a new line.
            if (spansInLine + spans > spanCount) {
                along += line;
                widestLine = Math.max(widestLine, lineAcross);
                line = 0;
                lineAcross = 0;
                spansInLine = 0;
            }
            // Binds the item's view only to measure it; it is handed back at the end of the loop
            // so it can be reused.
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, decorations);
            int horizontalExtra = p.leftMargin + p.rightMargin + decorations.left + decorations.right;
            int verticalExtra = p.topMargin + p.bottomMargin + decorations.top + decorations.bottom;
            // The cell is exactly as wide as the spans it covers, e.g. 2 spans × 260 = 520 px.
            int cellSpec = acrossKnown
                    ? View.MeasureSpec.makeMeasureSpec(spanSize * spans, View.MeasureSpec.EXACTLY) : unspecified;
            if (vertical) {
                view.measure(ViewGroup.getChildMeasureSpec(cellSpec, horizontalExtra, p.width),
                        ViewGroup.getChildMeasureSpec(unspecified, verticalExtra, p.height));
            } else {
                view.measure(ViewGroup.getChildMeasureSpec(unspecified, horizontalExtra, p.width),
                        ViewGroup.getChildMeasureSpec(cellSpec, verticalExtra, p.height));
            }
            // Margins and decorations are added back, so line sizes include everything the item
            // takes up.
            int w = view.getMeasuredWidth() + horizontalExtra;
            int h = view.getMeasuredHeight() + verticalExtra;
            line = Math.max(line, vertical ? h : w);
            lineAcross += vertical ? w : h;
            spansInLine += spans;
            recycler.recycleView(view);
        }
        // Closes the last line, which the loop leaves open. With no items, both sizes stay 0 and
        // only the padding counts.
        along += line;
        widestLine = Math.max(widestLine, lineAcross);
        int contentWidth = vertical ? widestLine + acrossPadding : along + getPaddingLeft() + getPaddingRight();
        int contentHeight = vertical ? along + getPaddingTop() + getPaddingBottom() : widestLine + acrossPadding;
        // EXACTLY keeps the given size, AT_MOST caps the content at the limit, and UNSPECIFIED
        // takes the content size.
        setMeasuredDimension(FullyLinearLayoutManager.resolve(widthSpec, contentWidth),
                FullyLinearLayoutManager.resolve(heightSpec, contentHeight));
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
