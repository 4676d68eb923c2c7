/*
 * Refresh-button handler that starts a new StyleListTask for the styles tab on a newly created
 * cached thread pool.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.concurrent.Executors;

class RefreshClickListener implements OnClickListener {

	final StylesTabActivity activity;
	
	RefreshClickListener(StylesTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		new StyleListTask(activity, activity, false).executeOn(Executors.newCachedThreadPool(), new Void[0]);
	}

}
