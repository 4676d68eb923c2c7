/*
 * Sizes an image view to match a loaded bitmap's aspect ratio at half the screen width, then shows
 * a rounded, bordered copy of the bitmap. The cancel, failure and start callbacks do nothing.
 */
package cn.albevex.home.Tab.Styles;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.albevex.home.DisplayConfig;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener{

	final StyleAdapter adapter;
	
	ImageLoadCallback(StyleAdapter styleAdapter) {
		adapter = styleAdapter;
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // two columns share the screen width
        int thumbWidth = (DisplayConfig.screenWidth - 10) / 2;
        // Multiplying before dividing keeps integer precision. For example, a 1090-pixel screen
        // gives a thumbWidth of 540, and a 400x600 bitmap then gets a height of 600*540/400 = 810.
        // A zero-width bitmap would throw.
        params.height = height * thumbWidth / width;
        view.setLayoutParams(params);
        ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
        // The rounded copy is built at the same thumbnail size that was set on the layout, so the
        // FIT_XY scaling does not distort it.
        bitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 10F, thumbWidth, height * thumbWidth / width);
        ((ImageView)view).setImageBitmap(BitmapUtils.addBorder(bitmap, 2));
	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason reason) {
	}

	@Override
	public void onLoadingStarted(String url, View view) {
	}

}
