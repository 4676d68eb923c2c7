/*
 * Starts a search for any editor action from the keyword field, whatever its action id or event.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		this.activity.doSearch();
		// Returning false leaves the action unconsumed, so the field's default handling still
		// runs.
		return false;
	}
}
