/*
 * Search button handler; it runs the same doSearch as the keyboard's editor action.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchSubmitClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.doSearch();
	}
}
