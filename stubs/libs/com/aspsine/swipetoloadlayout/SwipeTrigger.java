// Replacement written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout):
// the stages SwipeToLoadLayout reports to a header or footer view that implements it.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /** A pull (or an automatic refresh/load) starts from rest. */
    void onPrepare();

    /**
     * The view has moved.
     *
     * @param yScrolled  distance pulled, in pixels (always positive)
     * @param isComplete true while the layout returns after the refresh/load has finished
     * @param automatic  true when the move comes from the layout itself rather than the finger
     */
    void onMove(int yScrolled, boolean isComplete, boolean automatic);

    /** The finger was lifted far enough to start, or a refresh/load was started in code. */
    void onRelease();

    /** The refresh/load has finished; the layout is returning to rest. */
    void onComplete();

    /** The layout is back at rest. */
    void onReset();
}
