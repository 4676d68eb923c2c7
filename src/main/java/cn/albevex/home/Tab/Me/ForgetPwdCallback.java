/*
 * Closes the password recovery screen when the task returns a positive integer; an empty result is
 * only logged.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.task.Callback;

class ForgetPwdCallback implements Callback {
	final ForgetPwdActivity activity;

	ForgetPwdCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		if ((Integer) object > 0) {
			activity.finish();
		}
	}

	@Override
	public void onEmpty() {
		Log.v("forget_pwd", "forget_pwd_error");
	}
}
