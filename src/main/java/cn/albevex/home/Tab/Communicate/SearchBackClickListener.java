package cn.albevex.home.Tab.Communicate;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBackClickListener(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	public void onClick(View paramView) {
		// Acts exactly as the system back key does for this activity.
		this.activity.onBackPressed();
	}
}
