/*
 * Runs work posted to the app's handler: what 0 carries an alias and starts SetPushTokenTask with
 * it, and other codes are ignored.
 */
package cn.albevex.home;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.task.SetPushTokenTask;

class HomeHandler extends Handler {

	final HomeApp app;

	HomeHandler(HomeApp app) {
		this.app = app;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A missing or non-String obj becomes an empty alias instead of a ClassCastException;
			// instanceof is already false for null.
			String alias = msg.obj != null && msg.obj instanceof String ? (String)msg.obj : "";
			(new SetPushTokenTask(null, false)).execute(alias);
			break;
		default:
			break;
		}
	}
}
