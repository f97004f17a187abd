// Replacement written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout):
// callback told when SwipeToLoadLayout starts loading more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
