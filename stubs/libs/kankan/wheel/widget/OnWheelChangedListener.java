// Replacement written for this project for the Android wheel widget library (kankan.wheel.widget):
// told when the selected item of a WheelView changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
