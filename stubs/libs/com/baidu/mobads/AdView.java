// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads), which no registry serves; written for this project.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner ad view that shows no ad: an empty view.
 */
public class AdView extends RelativeLayout {

    public AdView(Context context, String adPlaceId) {
        super(context);
    }
}
