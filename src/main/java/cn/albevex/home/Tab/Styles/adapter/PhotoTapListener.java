/*
 * Closes the hosting activity when a photo is tapped. It returns result code 1 with the page
 * position under "pageIndex" and fades out.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
    final PhotoPagerAdapter adapter;
	private final int position;
	
	PhotoTapListener(PhotoPagerAdapter photoPagerAdapter, int i) {
		adapter = photoPagerAdapter;
		position = i;
	}

	/**
	 * The context must be an Activity. setResult runs before finish so that the result is
	 * delivered to the caller.
	 */
	@Override
	public void onPhotoTap(View view, float x, float y) {
        ((Activity) adapter.context).setResult(1, new Intent().putExtra("pageIndex", position));
        ((Activity) adapter.context).finish();
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
}
