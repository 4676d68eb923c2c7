package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Working replacement of an outside picker widget: the items that a WheelView offers, shown as
 * their text at a size in sp.
 */
public class ArrayWheelAdapter<T> {
	private final Context context;
	private final T[] items;
	private int textSize = 24;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/** The text size in pixels. */
	public float getTextSizePx() {
		return textSize * context.getResources().getDisplayMetrics().scaledDensity;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
