package cn.albevex.home.Tab.Styles;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * Keeps the title gallery in step with the style gallery and stores every newly selected position
 * in the activity's selectedIndex.
 */
class GalleryItemSelectedListener implements OnItemSelectedListener {

	final StylesTabActivity activity;

	GalleryItemSelectedListener(StylesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The title follows only while the gallery is idle and no finger is down; otherwise
		// ScrollRestoreCallback applies selectedIndex once the gallery goes idle.
		if (activity.styleGallery.isIdle && !activity.scrolling)
			activity.titleGallery.setSelection(position);
		activity.selectedIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
