package cn.albevex.home.Tab.Me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.albevex.home.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Sets the activity's placeholderDrawable to nopic when loading starts and to the loaded bitmap
 * when done; failure and cancel leave it unchanged.
 */
class PromotionImageLoadingListener implements ImageLoadingListener{

	final PromotionImageGetter imageGetter;
	
	PromotionImageLoadingListener(PromotionImageGetter imageGetter) {
		this.imageGetter = imageGetter;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		
		// Replaces the field only; drawables already returned by getDrawable keep their own
		// reference.
		imageGetter.activity.placeholderDrawable = new  BitmapDrawable(imageGetter.activity.getResources(), loadedImage);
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
