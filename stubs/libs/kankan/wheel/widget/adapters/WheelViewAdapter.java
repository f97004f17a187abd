// Replacement written for this project for the Android wheel widget library (kankan.wheel.widget):
// what a WheelView shows: a number of items, each drawn as a line of text.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
