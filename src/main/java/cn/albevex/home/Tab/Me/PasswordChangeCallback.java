/*
 * Handles the password-change result for UpdatePwdActivity. A positive status logs the user out by
 * running a LogoutTask with the login user hash on a new cached thread pool, reporting to
 * passwordListener. A zero or negative status shows a failure toast, and no result at all shows a
 * network error toast.
 */
package cn.albevex.home.Tab.Me;

import android.widget.Toast;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.LogoutTask;

import java.util.concurrent.Executors;

class PasswordChangeCallback implements Callback {
	final UpdatePwdActivity activity;
	PasswordChangeCallback(UpdatePwdActivity activity) {
    	super();
        this.activity = activity;
    }
    @Override
    public void onEmpty() {
    	Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResult(Object result) {
    	Integer status = (Integer) result;
    	if (status > 0) {// 成功
    		LogoutTask task = new LogoutTask(activity, true);
            task.setCallback(this.activity.passwordListener);
            task.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserHash()});
    	} else // 失败
    		Toast.makeText(activity, "修改密码失败", Toast.LENGTH_SHORT).show();
    }
}
