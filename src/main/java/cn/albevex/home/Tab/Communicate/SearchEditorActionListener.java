package cn.albevex.home.Tab.Communicate;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	public boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		// Every editor action starts a search, whatever its action id. Returning false lets the
		// default handling run as well.
		this.activity.doSearch();
		return false;
	}
}
