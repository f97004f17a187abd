// Replacement written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout):
// implemented by a header view that wants to know when the refresh itself begins.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
