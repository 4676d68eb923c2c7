/*
 * Photo-tap handler that closes the renderer's share dialog, reached through the load listener
 * that attached it, whenever the shown picture is tapped.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class PhotoTapDismissListener implements OnPhotoTapListener{

	final PhotoLoadListener listener;

	PhotoTapDismissListener(PhotoLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		listener.renderer.shareDialog.dismiss();
	}
	
}
