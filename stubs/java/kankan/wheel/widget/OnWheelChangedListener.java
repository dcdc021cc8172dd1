/*
 * Stand-in for kankan.wheel.widget (android-wheel, which was never published to a registry). The
 * wheel is a plain vertical list: a tap picks an item, the current item is drawn opaque and the
 * others faded, and each change of the current item is reported to the changing listeners.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
