/*
 * Gallery that scales its children by depth according to how far each one is from the gallery's
 * center, with no rotation: the angle worked out from the offset only decides how far the camera
 * pushes the child back.
 */
package cn.albevex.home.Tab.Styles.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class TitleGallery extends Gallery{
	private Camera camera = new Camera();
	private int maxRotation = 60;
	/**
	 * A larger negative offset than StyleGallery's, so the centered child comes in front of the
	 * base plane.
	 */
	private int zOffset = -120;
	private int centerX;
	
	public TitleGallery(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public TitleGallery(Context context, AttributeSet attrs){
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public TitleGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}
	
	private int computeCenter(){
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	private static  int getViewCenter(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}
	
	private void transformChild(View child, Transformation t, int rotationAngle){
		camera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);
		// Depth is 100 plus, below 60 degrees, -120 + 1.5 times the angle: 0 degrees gives -20
		// (nearest, drawn largest), 30 gives 25, and 60 or more gives 100.
		camera.translate(0.0f, 0.0f, 100.0f);
		if (rotation < maxRotation)
		{
			float zoomAmount = (float) (zOffset + rotation * 1.5);
			camera.translate(0.0f, 0.0f, zoomAmount);
		}
		// Saving and restoring the camera around each transform keeps one child's translation from
		// adding to the next.
		camera.getMatrix(imageMatrix);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		camera.restore();
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t){
		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth() + 20;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if (childCenter == centerX) {
			transformChild(child, t, 0);
		} else {
			// Same mapping as StyleGallery: the offset divided by width plus 20, times 60, clamped
			// to ±60.
			int rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * maxRotation);
			if (Math.abs(rotationAngle) > maxRotation)
			{
				rotationAngle = (rotationAngle < 0) ? -maxRotation : maxRotation;
			}
			transformChild(child, t, rotationAngle);
		}
		child.invalidate();
		return true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		centerX = computeCenter();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
