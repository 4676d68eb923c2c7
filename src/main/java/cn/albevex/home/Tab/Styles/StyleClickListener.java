/*
 * Opens the style detail screen with a fade. It passes a copy of the adapter's whole style list
 * and the tapped row's position, so the detail screen receives every style plus the index to start
 * from.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Tab.Styles.model.StyleDetail;

import java.util.ArrayList;

class StyleClickListener implements View.OnClickListener{

	private final int position;
	final StyleAdapter adapter;
	
	StyleClickListener(StyleAdapter styleAdapter, int i) {
		adapter = styleAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, StyleDetailsActivity.class);
        // The list is wrapped in a new ArrayList because the extra requires that type, whatever
        // list type setStyles stored.
        intent.putParcelableArrayListExtra("styleList", new ArrayList<StyleDetail>(adapter.styles));
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
