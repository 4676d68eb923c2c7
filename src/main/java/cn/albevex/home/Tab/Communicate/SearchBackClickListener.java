/*
 * Back button on the search screen; it does the same as pressing the system back key.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
