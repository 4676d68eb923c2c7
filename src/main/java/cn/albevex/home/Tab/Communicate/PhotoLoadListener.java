/*
 * Image-loading listener for the full-size picture in the renderer's share dialog. When the bitmap
 * arrives it is written to a temporary PNG on external storage, and that path and the bitmap are
 * stored on the renderer for later sharing. The view is then shown as a zoomable PhotoView that
 * closes the dialog when tapped. Start only logs, and failure and cancellation do nothing.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoLoadListener implements ImageLoadingListener {
    
    final MamaHtmlRenderer renderer;
    private final String url;
    
    PhotoLoadListener(MamaHtmlRenderer renderer, String url) {
      this.renderer = renderer;
      this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	Log.d("pic", "in the adapter"+url);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	// The file name is passed without an extension; the path stored on the next line appends
    	// .png itself, so it must match the name saveBitmap writes.
    	BitmapUtils.saveBitmap(loadedImage,Environment.getExternalStorageDirectory().getAbsolutePath(),"/temp_image_for_share",300);
    	renderer.sharePath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/temp_image_for_share"+".png";
    	// Kept on the renderer so that ShareImageClickListener can share this bitmap later.
    	renderer.shareBitmap = loadedImage;
    	((PhotoView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
    	((PhotoView)view).setImageBitmap(loadedImage);
    	
    	// The view must be a PhotoView; the attacher adds zoom and tap detection, and update
    	// applies the newly set image and scale type.
    	PhotoViewAttacher attacher=new PhotoViewAttacher((PhotoView)view);
    	
    	attacher.setOnPhotoTapListener(new PhotoTapDismissListener(this));
    	attacher.update();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
  }
