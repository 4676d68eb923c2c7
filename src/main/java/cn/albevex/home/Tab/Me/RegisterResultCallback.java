/*
 * Handles the reply of a registration step. A positive status logs in at once with the trimmed
 * username and password inputs via LoginTask on a new cached thread pool, reporting to
 * agreementCallback. Other statuses show the text at errormsg.errmsg. A parse failure shows a
 * failure toast, and onEmpty does nothing.
 */
package cn.albevex.home.Tab.Me;

import android.widget.Toast;

import cn.albevex.home.task.Callback;
import cn.albevex.home.task.LoginTask;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResultCallback implements Callback {
	final RegisterActivity activity;
	RegisterResultCallback(final RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(Object result) {
		try {
			JSONObject jObject = new JSONObject(result.toString());
			if (jObject.getInt("status") > 0) {
				LoginTask loginTask = new LoginTask(activity,true);
				loginTask.setCallback(activity.agreementCallback);
				loginTask.executeOn(Executors.newCachedThreadPool(),
						new Object[]{activity.usernameInput.getText().toString().trim(),
						activity.passwordInput.getText().toString().trim()});			
			}else{
				// The error keys here are errormsg and errmsg. If either is absent, getJSONObject
				// or getString throws and the catch shows the generic toast.
				String msg = jObject.getJSONObject("errormsg").getString("errmsg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();		
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();		
		}		
	}

	@Override
	public void onEmpty() {
		
	}
}
