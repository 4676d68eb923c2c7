/*
 * Detail-screen click that shows or hides the bottom bar.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener{

	final ThreadDetailActivity activity;
	
	ToggleVisibilityClickListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only INVISIBLE becomes VISIBLE; any other state, GONE included, becomes INVISIBLE, which
		// keeps the bar's layout space.
		if (activity.bottomBar.getVisibility() == View.INVISIBLE){
			activity.bottomBar.setVisibility(View.VISIBLE);
		} else {
			activity.bottomBar.setVisibility(View.INVISIBLE);
		}
	}

}
