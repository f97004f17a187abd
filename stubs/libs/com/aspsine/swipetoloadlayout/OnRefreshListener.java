// Replacement written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout):
// callback told when SwipeToLoadLayout starts a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
