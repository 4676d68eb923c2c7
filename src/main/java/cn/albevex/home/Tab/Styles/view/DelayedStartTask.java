/*
 * Runnable posted by ChildClickListener that starts the chosen page from the fragment with a zoom
 * transition, and does nothing if the fragment was detached during the delay.
 */
package cn.albevex.home.Tab.Styles.view;

import android.content.Intent;

import cn.albevex.home.R;

class DelayedStartTask implements Runnable{
	final ChildClickListener owner ;
	private final Intent intent;
	DelayedStartTask(ChildClickListener owner,Intent intent){
		this.owner = owner ;
		this.intent = intent;
	}
	@Override
	public void run() {
		if (!owner.fragment.isAdded()) {
			return;
		}
		owner.fragment.startActivity(intent);
		owner.fragment.getActivity().overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
	}
}
