/*
 * Gallery that draws each child as a card turned about its vertical axis and pushed in depth by
 * how far its center is from the gallery's center, and dims children that are not selected. It can
 * also report when scrolling has stopped: startScrollCheck arms a ScrollCheckTask that reposts
 * itself every checkDelay ms until the second child's position stops changing, then sets isIdle
 * and calls the OnScrollIdleListener.
 */
package cn.albevex.home.Tab.Styles.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.nineoldandroids.view.ViewHelper;

public class StyleGallery extends Gallery {
    private Camera camera = new Camera();
    private int maxRotation = 60;
    private int zOffset = -20;
    int lastLeft;
    private int centerX;
    OnScrollIdleListener listener;

    /**
     * Milliseconds between position checks.
     */
    int checkDelay = 5 ;
    public boolean isIdle = true ;
    public StyleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }


    public StyleGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    public StyleGallery(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    private static int getViewCenter(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    private void transformChild(View child, Transformation t, int rotationAngle) {
        camera.save();
        final Matrix imageMatrix = t.getMatrix();
        final int imageHeight = child.getLayoutParams().height;
        final int imageWidth = child.getLayoutParams().width;
        final int rotation = Math.abs(rotationAngle);
        // Base depth is 100; a child under maxRotation degrees gets zOffset + 1.5 times its angle
        // on top, so 0 degrees gives 80, 30 gives 125, and 60 or more stays at 100.
        camera.translate(0.0f, 0.0f, 100.0f);

        if (rotation < maxRotation) {
            float zoomAmount = (float) (zOffset + rotation * 1.5);
            camera.translate(0.0f, 0.0f, zoomAmount);
        }
        camera.rotateY(rotationAngle);
        camera.getMatrix(imageMatrix);
        // Translating by half the layout size before and after makes the rotation and depth act
        // about the child's center rather than its top-left corner.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        camera.restore();
    }

    private int computeCenter() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    Runnable scrollChecker = new ScrollCheckTask(this);
    public void startScrollCheck(){
       lastLeft = getChildAt(1).getLeft() ;
       postDelayed(scrollChecker,checkDelay);
    }
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        final int childCenter = getViewCenter(child);
        final int childWidth = child.getWidth() + 20;
        // Alpha is set only above API 11: full for the selected child and half for the others.
        if (Build.VERSION.SDK_INT > 11) {
            if (child.isSelected()) {
                ViewHelper.setAlpha(child, 1.0f);
            } else {
                ViewHelper.setAlpha(child, 0.5f);
            }
        }
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        if (childCenter == centerX) {
            transformChild(child, t, 0);
        } else {
            // The angle is the center offset divided by child width plus 20, times 60, clamped to
            // ±60. With centerX 360 and a 180-wide child centered at 260, 100/200×60 gives 30; one
            // centered at 160 gives 60.
            int rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * maxRotation);
            if (Math.abs(rotationAngle) > maxRotation) {
                rotationAngle = (rotationAngle < 0) ? -maxRotation : maxRotation;
            }
            transformChild(child, t, rotationAngle);
        }
        child.invalidate();
        return true;
    }

    public void setOnScrollIdleListener(OnScrollIdleListener listener){
        this.listener = listener ;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Since super is not called, a fling starts no scrolling of its own.
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // centerX stays 0 until the first size change.
        centerX = computeCenter();
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
