/*
 * Item decoration that gives each item a bottom space and, when needTopSpace is set, also gives
 * the child at position 0 a top space of the same size. The result is equal gaps above, between
 * and below rows.
 */
package cc.galdavio.baseyyb.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesBottomItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean needTopSpace;
    public SpacesBottomItemDecoration(int space, boolean needTopSpace) {
        this.space = space;
        this.needTopSpace = needTopSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top margin only for the first item
        if(needTopSpace) {
            if(parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
        // The bottom space is applied to each item without any condition.
        outRect.bottom = space;
    }
}
