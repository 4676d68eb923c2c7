/*
 * Closes the about screen by finishing its activity when the attached view is clicked.
 */
package cn.albevex.home.Tab.Me;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
