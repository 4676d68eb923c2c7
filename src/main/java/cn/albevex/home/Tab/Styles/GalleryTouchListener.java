/*
 * Tracks whether a finger is on the style gallery through the activity's scrolling flag, which is
 * set on touch down and cleared on touch up.
 */
package cn.albevex.home.Tab.Styles;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class GalleryTouchListener implements OnTouchListener {
	final StylesTabActivity activity;

	GalleryTouchListener(StylesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrolling = false;
			activity.styleGallery.startScrollCheck();
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.scrolling = true;
		}
		// Returning false leaves the event to the gallery's own scrolling and click handling.
		return false;
	}

}
