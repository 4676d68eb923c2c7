package cn.albevex.home.Tab.Me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;

import cn.albevex.home.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Sets the activity's placeholderDrawable to nopic when loading starts and to the loaded bitmap
 * when done, which the getter's drawable then shows; failure and cancel leave it unchanged.
 */
class PromotionImageLoadingListener implements ImageLoadingListener{

	final PromotionImageGetter imageGetter;
	private final LevelListDrawable drawable;
	
	PromotionImageLoadingListener(PromotionImageGetter imageGetter, LevelListDrawable drawable) {
		this.imageGetter = imageGetter;
		this.drawable = drawable;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		
		// The picture becomes the shown level of the drawable that getDrawable returned, and the
		// text is redrawn with it.
		imageGetter.activity.placeholderDrawable = new  BitmapDrawable(imageGetter.activity.getResources(), loadedImage);
		drawable.addLevel(1, 1, imageGetter.activity.placeholderDrawable);
		drawable.setLevel(1);
		imageGetter.activity.contentView.invalidate();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {


	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		
		imageGetter.activity.placeholderDrawable = imageGetter.activity
				.getResources().getDrawable(R.drawable.nopic);
		
	}

}
