/*
 * Clears the search box and shows the search history when it is touched while the activity's
 * viewMode is 1. Returning false lets the touch still reach the view.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.MotionEvent;
import android.view.View;

class SearchKeywordTouchListener implements View.OnTouchListener {
	final SearchActivity activity;

	SearchKeywordTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (this.activity.viewMode == 1) {
			this.activity.keywordInput.setText("");
			this.activity.showHistory();
		}
		return false;
	}
}
