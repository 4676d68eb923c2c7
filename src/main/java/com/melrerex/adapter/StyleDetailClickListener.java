/*
 * Opens the style detail screen for the top item of one grid row.
 */
package com.melrerex.adapter;

import android.view.View;

class StyleDetailClickListener implements View.OnClickListener {

	final StyleGridAdapter owner;
	private final int position;
	
	StyleDetailClickListener(StyleGridAdapter context, int index) {
		owner = context;
		position = index;
	}
	
	@Override
	public void onClick(View v) {
		// Converts the row index to an item index: row 3 opens index 6.
		owner.openStyleDetail(position * 2);
	}
}
