/*
 * Timer job for the detail screen.
 */
package cn.albevex.home.Tab.Communicate;

import java.util.TimerTask;

class PollTimerTask extends TimerTask{

	final RefreshRunnable outer;
	
	PollTimerTask(RefreshRunnable refreshRunnable) {
		outer = refreshRunnable;
	}

	@Override
	public void run() {
		// It runs on the Timer thread and only sends message 0 to the activity's handler, and only
		// while pageCount is below 3.
		if (outer.outer.activity.pageCount < 3){
			outer.outer.activity.handler.sendEmptyMessage(0);
		}
	}

}
