/*
 * Item decoration that applies one pixel space to each side that is switched on, the same for
 * every item.
 */
package cc.galdavio.baseyyb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces
 * 自定义的间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean left;
    private boolean right;
    private boolean top;
    private boolean bottom;
    public SpacesItemDecoration(int space, boolean left, boolean right, boolean top, boolean bottom) {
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

        // Unlike the bottom-space decorations, every item gets the top space. With top and bottom
        // both on, neighbouring items are separated by twice the space: for example, space 8 gives
        // a 16 px gap.
        if (top) {
            outRect.top = space;
        }

        if (bottom) {
            outRect.bottom = space;
        }


    }
}
