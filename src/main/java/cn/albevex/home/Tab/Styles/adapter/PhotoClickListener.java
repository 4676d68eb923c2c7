/*
 * Opens the full-screen photo viewer for the tapped detail image. It passes the adapter's style
 * list and the position, and starts the viewer for a result with request code 256 and a zoom
 * transition.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.StyleDetailPhotoActivity;

class PhotoClickListener implements View.OnClickListener{

	private final int position;
	final StyleDetailPagerAdapter adapter;
	
	PhotoClickListener(StyleDetailPagerAdapter styleDetailPagerAdapter, int i) {
		adapter = styleDetailPagerAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		  Intent intent = new Intent(adapter.context, StyleDetailPhotoActivity.class);
          // The adapter's own list is passed, not a copy; this list is already an ArrayList.
          intent.putParcelableArrayListExtra("styleList", adapter.styles);
          intent.putExtra("position", position);
         ((Activity) adapter.context).startActivityForResult(intent, 256);
         ((Activity) adapter.context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

}
