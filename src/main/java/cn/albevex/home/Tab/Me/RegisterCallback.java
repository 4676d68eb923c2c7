/*
 * Handles the registration reply. A positive status takes the new uid and starts
 * ImproveProfileTask with it and the city field's text, reporting to the activity's cityCallback,
 * and shows a toast. Any other status shows the server text at errmsg.msg. A JSON error or an
 * empty result shows a failure toast.
 */
package cn.albevex.home.Tab.Me;

import android.widget.Toast;

import cn.albevex.home.task.Callback;
import cn.albevex.home.task.ImproveProfileTask;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements Callback {
	final RegisterActivity activity;
	RegisterCallback(final RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(Object result) {
		try {
			JSONObject jObject = new JSONObject(result.toString());
			if (jObject.getInt("status") > 0) {
				// The value kept as hash is the "uid" field of data, and it is the first argument
				// passed to ImproveProfileTask.
				String hash = jObject.getJSONObject("data").getString("uid");
				ImproveProfileTask changeCity = new ImproveProfileTask(activity,true);
				changeCity.setCallback(activity.cityCallback);
				changeCity.execute(hash,activity.cityView.getText().toString());
				Toast.makeText(activity, "注册成功，正在登录",Toast.LENGTH_SHORT).show();		
			}else{
				String msg = jObject.getJSONObject("errmsg").getString("msg");
				Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show();		
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "注册失败",Toast.LENGTH_SHORT).show();		
		}		
	}
	
	@Override
	public void onEmpty() {
		Toast.makeText(activity, "注册失败",Toast.LENGTH_SHORT).show();		
	}

}
