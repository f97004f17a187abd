/*
 * Lays out a list whose size is the sum of all its items, so a parent scroll view can hold it.
 * onMeasure binds and measures every item one after another. It adds up their sizes along the
 * orientation, takes the largest size across, and sets its own size through resolve. The grid
 * manager uses resolve as well.
 */
package cc.galdavio.baseyyb.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * FullyLinearLayoutManager 用于嵌套在滚动视图中的列表：列表按全部条目的大小撑开，显示全部条目，
 * 自身不在其方向上滚动，由外层视图滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final Rect decorations = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Across the list, children get the list's own spec. Along it they get UNSPECIFIED, so
        // each child takes its full natural length.
        int childWidthParentSpec = vertical ? widthSpec : unspecified;
        int childHeightParentSpec = vertical ? unspecified : heightSpec;
        int along = 0;
        int across = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, decorations);
            // The extras include the manager's padding, so getChildMeasureSpec takes it off the
            // space a MATCH_PARENT child may fill.
            int horizontalExtra = getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin + decorations.left + decorations.right;
            int verticalExtra = getPaddingTop() + getPaddingBottom() + p.topMargin + p.bottomMargin + decorations.top + decorations.bottom;
            view.measure(ViewGroup.getChildMeasureSpec(childWidthParentSpec, horizontalExtra, p.width),
                    ViewGroup.getChildMeasureSpec(childHeightParentSpec, verticalExtra, p.height));
            // Padding is left out here and added once below; only the item's own margins and
            // decorations count per item.
            int w = view.getMeasuredWidth() + p.leftMargin + p.rightMargin + decorations.left + decorations.right;
            int h = view.getMeasuredHeight() + p.topMargin + p.bottomMargin + decorations.top + decorations.bottom;
            along += vertical ? h : w;
            // The widest item sets the size across, e.g. items 300 and 320 px wide give 320.
            across = Math.max(across, vertical ? w : h);
            recycler.recycleView(view);
        }
        int contentWidth = (vertical ? across : along) + getPaddingLeft() + getPaddingRight();
        int contentHeight = (vertical ? along : across) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolve(widthSpec, contentWidth), resolve(heightSpec, contentHeight));
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Package-private so the grid manager can share it. Examples: EXACTLY 600 gives 600 whatever
     * the content; AT_MOST 500 with content 800 gives 500; UNSPECIFIED gives the content size.
     */
    static int resolve(int spec, int content) {
        switch (View.MeasureSpec.getMode(spec)) {
            case View.MeasureSpec.EXACTLY:
                return View.MeasureSpec.getSize(spec);
            case View.MeasureSpec.AT_MOST:
                return Math.min(content, View.MeasureSpec.getSize(spec));
            default:
                return content;
        }
    }
}
