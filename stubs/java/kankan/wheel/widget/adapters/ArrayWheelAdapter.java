/*
 * Stand-in for kankan.wheel.widget (android-wheel, which was never published to a registry). The
 * wheel is a plain vertical list: a tap picks an item, the current item is drawn opaque and the
 * others faded, and each change of the current item is reported to the changing listeners.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
