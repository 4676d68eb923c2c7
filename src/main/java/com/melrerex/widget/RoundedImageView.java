package com.melrerex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that, when rounded, draws its image clipped to a rectangle with round corners. */
public class RoundedImageView extends ImageView {
	private final Path path = new Path();
	private float cornerRadius;
	private boolean rounded;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The corners' radius in pixels. */
	public void setCornerRadius(float radius) {
		cornerRadius = radius;
		invalidate();
	}

	public void setRounded(boolean rounded) {
		this.rounded = rounded;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!rounded) {
			super.onDraw(canvas);
			return;
		}
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
