package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Working replacement of an outside picker widget: a vertical wheel that shows a few rows of
 * its adapter's items around the current one, which sits in the middle between two lines.
 * Dragging moves the current item a row for each row's height; tapping a row makes it current.
 */
public class WheelView extends View {
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;
	private float lastY;
	private boolean dragged;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// An out-of-range index is clamped to the nearest end here; the library's non-cyclic wheel
		// ignores it, and does nothing without an adapter or items, where this throws or keeps 0.
		currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		invalidate();
	}

	private float rowHeight() {
		float textSize = adapter == null ? 24 * getResources().getDisplayMetrics().scaledDensity
				: adapter.getTextSizePx();
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float row = rowHeight();
		float top = (getHeight() - row * visibleItems) / 2;
		int middle = visibleItems / 2;
		paint.setTextSize(adapter.getTextSizePx());
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < visibleItems; i++) {
			int index = currentItem - middle + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == middle ? Color.BLACK : Color.GRAY);
			float baseline = top + row * i + row / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, baseline, paint);
		}
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, top + row * middle, getWidth(), top + row * middle, paint);
		canvas.drawLine(0, top + row * (middle + 1), getWidth(), top + row * (middle + 1), paint);
	}

	/**
	 * Unlike the library, no fling, settling scroll or change and scroll listeners: the current
	 * item jumps in whole rows, on drag or tap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		float row = rowHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			dragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging up brings the later items to the middle.
			int rows = (int) ((lastY - event.getY()) / row);
			if (rows != 0) {
				setCurrentItem(currentItem + rows);
				lastY -= rows * row;
			}
			if (Math.abs(event.getY() - downY) > row / 2) {
				dragged = true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				float top = (getHeight() - row * visibleItems) / 2;
				int tapped = (int) Math.floor((event.getY() - top) / row);
				setCurrentItem(currentItem + tapped - visibleItems / 2);
			}
			return true;
		default:
			return true;
		}
	}
}
