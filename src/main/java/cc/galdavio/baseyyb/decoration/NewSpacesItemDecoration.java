/*
 * RecyclerView decoration that adds one pixel space to each item on the chosen sides. The top
 * space goes only to the child at position 0, so with bottom spacing also on, each gap between
 * rows holds one space.
 */
package cc.galdavio.baseyyb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义的间距
 */
public class NewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean left;
    private boolean right;
    private boolean top;
    private boolean bottom;
    /**
     * Each flag turns on spacing for one side, and space is written directly to outRect in pixels.
     */
    public NewSpacesItemDecoration(int space, boolean left, boolean right
            , boolean top, boolean bottom) {
        this.space = space;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (left) {
            outRect.left = space;
        }

        if (right) {
            outRect.right = space;
        }

        // With top on but bottom off, items after the first get no vertical space at all.
        if (top) {
            // Top margin only for the first item
            if(parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }

        if (bottom) {
            outRect.bottom = space;
        }


    }
}
