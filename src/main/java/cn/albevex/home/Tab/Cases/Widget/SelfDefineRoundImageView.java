/*
 * An ImageView that rounds a chosen set of its corners. The image is first drawn into an offscreen
 * bitmap. A mask path for each selected corner then erases the pixels outside that corner's
 * quarter ellipse, and the result is copied to the real canvas. setCornerMode chooses the corners,
 * and init sets the radii once, either from layout attributes or from a density-scaled default.
 */
package cn.albevex.home.Tab.Cases.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.albevex.home.R;

public class SelfDefineRoundImageView extends ImageView {

	/**
	 * Horizontal and vertical corner radii, in pixels once init has run; unequal values give
	 * elliptical corners.
	 */
	private int radiusX = 10;
	private int radiusY = 10;

	private Paint bitmapPaint;

	/**
	 * These values only serve as distinct tags that draw compares against; any other mode,
	 * including the default 0, leaves every corner square. They are instance fields, so callers
	 * reach them through a view instance.
	 */
	public final int CORNER_ALL = 547120;
	public final int CORNER_LEFT = 647120;
	public final int CORNER_RIGHT = 747120;

	public final int CORNER_TOP_LEFT = 847121;
	public final int CORNER_BOTTOM_LEFT = 847122;
	public final int CORNER_TOP_RIGHT = 847123;
	public final int CORNER_BOTTOM_RIGHT = 847124;

	private int cornerMode;

	private Paint maskPaint;


	public SelfDefineRoundImageView(Context context) {
		super(context);
		init(context, null);
	}

	public SelfDefineRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);

	}

	public SelfDefineRoundImageView(Context context, AttributeSet attrs, int defStyle)  {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	@SuppressLint("Recycle")
	private void init(Context context,AttributeSet attrs){
		if(attrs!=null){
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			// getDimensionPixelSize already yields pixels, so when an attribute is absent the
			// fallback stays at 10 raw pixels, with no density scaling.
			radiusX = typedArray.getDimensionPixelSize(0, radiusX);
			radiusY = typedArray.getDimensionPixelSize(1, radiusY);
			typedArray.recycle();
		}
		else{
			// Without attributes the 10 is treated as density-independent. At density 2.0 each
			// radius becomes 20 px, and the cast truncates fractions, so at 1.5 it becomes 15.
			float density = context.getResources().getDisplayMetrics().density;
			radiusX = (int) (radiusX * density);
			radiusY = (int) (radiusY * density);
		}


		maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setAntiAlias(true);
	    // DST_OUT keeps the destination only where the source is transparent, so this opaque white
	    // paint clears whatever it covers to full transparency.
	    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
	}



	/**
	 * Covers the area between the corner point and the ellipse in box (0, 0, 2rx, 2ry). The path
	 * runs up the left edge to the corner, along the top to (rx, 0), then back along the arc
	 * sweeping -90 degrees to (0, ry), where it began.
	 */
	private void drawTopLeftCorner(Canvas canvas){
		Path topLeftPath = new Path();
		topLeftPath.moveTo(0, radiusY);
		topLeftPath.lineTo(0, 0);
		topLeftPath.lineTo(radiusX, 0);
		topLeftPath.arcTo(new RectF(0, 0, radiusX*2, radiusY*2), -90, -90);
		topLeftPath.close();
		canvas.drawPath(topLeftPath, maskPaint);
	}

	/**
	 * Same wedge at the bottom-left: the arc starts at the bottom point (rx, h) at 90 degrees and
	 * sweeps clockwise to the left point (0, h - ry).
	 */
	private void drawBottomLeftCorner(Canvas canvas){
		Path bottomLeftPath = new Path();
		bottomLeftPath.moveTo(0, getHeight() - radiusY);
		bottomLeftPath.lineTo(0, getHeight());
		bottomLeftPath.lineTo(radiusX, getHeight());
		bottomLeftPath.arcTo(new RectF(0,getHeight()-radiusY*2, radiusX*2+0, getHeight()), 90, 90);
		bottomLeftPath.close();
		canvas.drawPath(bottomLeftPath, maskPaint);
	}

	/**
	 * Here the arc starts at the right point (w, h - ry) at 0 degrees and sweeps 90 degrees to the
	 * bottom point (w - rx, h), and close returns the path to its start.
	 */
	private void drawBottomRightCorner(Canvas canvas){
		Path bottomRightPath = new Path();
		bottomRightPath.moveTo(getWidth() - radiusX, getHeight());
		bottomRightPath.lineTo(getWidth(), getHeight());
		bottomRightPath.lineTo(getWidth(), getHeight() - radiusY);
		bottomRightPath.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
		bottomRightPath.close();
		canvas.drawPath(bottomRightPath, maskPaint);
	}

	private void drawTopRightCorner(Canvas canvas){
		Path topRightPath = new Path();
		topRightPath.moveTo(getWidth(), radiusY);
		topRightPath.lineTo(getWidth(), 0);
		topRightPath.lineTo(getWidth() - radiusX, 0);
		topRightPath.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
		topRightPath.close();
		canvas.drawPath(topRightPath, maskPaint);
	}

	//动态设置四个角
	public void setCornerMode(int cornerMode) {
		// Takes effect the next time the view draws; this setter does not request a redraw itself.
		this.cornerMode=cornerMode;
	}


	// Draw into an offscreen layer, cut the chosen corners out with the DST_OUT mask, then copy the layer
	@Override
	public void draw(Canvas canvas) {
		// Needs a width and height above zero, since createBitmap rejects zero sizes. ARGB_8888
		// keeps an alpha channel so erased corners stay transparent. A new bitmap is made on every
		// draw, at 4 bytes per pixel: 480,000 bytes for a 300 by 400 view.
		Bitmap layerBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas layerCanvas = new Canvas(layerBitmap);
		// Drawing the view into the layer first means the mask erases the image itself rather than
		// the screen content behind it.
		super.draw(layerCanvas);

		if(CORNER_LEFT == cornerMode){
			drawTopLeftCorner(layerCanvas);
			drawBottomLeftCorner(layerCanvas);
		}
		else if(CORNER_RIGHT == cornerMode){
			drawTopRightCorner(layerCanvas);
			drawBottomRightCorner(layerCanvas);
		}
		else if(CORNER_TOP_LEFT == cornerMode){
			drawTopLeftCorner(layerCanvas);
		}
		else if(CORNER_BOTTOM_LEFT == cornerMode){
			drawBottomLeftCorner(layerCanvas);
		}
		else if(CORNER_TOP_RIGHT == cornerMode){
			drawTopRightCorner(layerCanvas);
		}
		else if(CORNER_BOTTOM_RIGHT == cornerMode){
			drawBottomRightCorner(layerCanvas);
		}
		else if(CORNER_ALL == cornerMode){
			drawTopLeftCorner(layerCanvas);
			drawBottomLeftCorner(layerCanvas);
			drawTopRightCorner(layerCanvas);
			drawBottomRightCorner(layerCanvas);
		}

		// bitmapPaint has no transfer mode, so the layer is composited normally and the cleared
		// corners show whatever lies beneath.
		canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);

	}

}
