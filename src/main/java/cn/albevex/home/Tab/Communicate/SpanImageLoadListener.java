package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;

import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Image aync load listener
 * 
 */
class SpanImageLoadListener implements ImageLoadingListener {
    /**
     * Shares its drawable through owner.owner.imageDrawable, so every load callback overwrites
     * that one field in turn.
     */
    final PictureTagHandler owner;

    /**
     * Define the startIndex of the span
     */
    private final int spanStart;

    /**
     * Define the endIndex of the span
     */
    private final int spanEnd;

    /**
     * Define the editable associated with the span
     */
    private final Editable editable;
    
    private final String imageUrl;
    
    /** Indicate whether we are editing html from an input source with an offset. */
    private final boolean useOffset;
    
    /**
     * Create a listener for the image loader
     * 
     * @param editable
     * @param spanStart
     * @param spanEnd
     */
    SpanImageLoadListener(PictureTagHandler owner, boolean useOffset, Editable editable, int spanStart, int spanEnd, String imageUrl) {
        this.owner = owner;
        this.useOffset = useOffset;
        this.editable = editable;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
        this.imageUrl = imageUrl;
    }
    
    /**
     * Puts a 60 dp square placeholder into the shared drawable field while the real image loads.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	owner.owner.imageDrawable = owner.owner.context.getResources().getDrawable(R.drawable.default_photo);
        owner.owner.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));

    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {   
    	owner.owner.imageDrawable = owner.owner.context.getResources().getDrawable(2130837755);
        owner.owner.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	owner.owner.imageDrawable = new BitmapDrawable(owner.owner.context.getResources(), loadedImage);
        int w = loadedImage.getWidth();
        int h = loadedImage.getHeight();
        // Images wider than the screen are scaled to screen width, keeping the aspect ratio:
        // 1440x900 on a 720-wide screen gives 720x450. Narrower images keep their pixel size.
        if (loadedImage.getWidth() > DisplayConfig.screenWidth) {
            w = DisplayConfig.screenWidth;
            h = (int) ((float) h / ((float) loadedImage.getWidth() / DisplayConfig.screenWidth));
        }
        owner.owner.imageDrawable.setBounds(0, 0, w, h);
        // With useOffset both spans sit one character later than the recorded range.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image.
        if(useOffset) {
            editable.setSpan(new ImageSpan(owner.owner.imageDrawable), spanStart + 1, spanEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.setSpan(new ImageLinkSpan(this, imageUrl), spanStart + 1, spanEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else { 
            // Without the offset the recorded range is used as is, and the click span is
            // UnshiftedImageLinkSpan instead of ImageLinkSpan.
            editable.setSpan(new ImageSpan(owner.owner.imageDrawable), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.setSpan(new UnshiftedImageLinkSpan(this, imageUrl), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
 
    }
