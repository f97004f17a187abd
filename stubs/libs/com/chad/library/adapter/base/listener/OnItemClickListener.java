// Replacement written for this project for the unserved RecyclerView adapter library
// com.chad.library.adapter.base (2.x-style API); only the members the project calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * SimpleClickListener for plain row taps: a tap on a data row is reported to onSimpleItemClick with
 * the data position. Taps on child views registered with addOnClickListener still go to
 * onItemChildClick, which does nothing unless overridden.
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
