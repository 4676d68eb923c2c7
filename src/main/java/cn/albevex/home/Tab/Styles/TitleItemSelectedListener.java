package cn.albevex.home.Tab.Styles;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * Moves the style gallery to the position the title gallery selects, passing it through unchanged,
 * and so links the galleries in the direction opposite to GalleryItemSelectedListener.
 */
class TitleItemSelectedListener implements OnItemSelectedListener{

	final StylesTabActivity activity;
	
	TitleItemSelectedListener(StylesTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.styleGallery.setSelection(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	

}
