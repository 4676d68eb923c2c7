/*
 * On a positive registration status, starts ThirdPartyLoginTask with the activity's thirdPartType
 * and userId, reporting to a new ThirdPartLoginCallback. That callback reaches the same activity
 * through this object. Other statuses show errmsg.msg, while parse failures and onEmpty show a
 * failure toast.
 */
package cn.albevex.home.Tab.Me;

import android.widget.Toast;

import cn.albevex.home.task.Callback;
import cn.albevex.home.task.ThirdPartyLoginTask;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartRegisterCallback implements Callback {
	final RegisterThirdPartAcitvity activity;
	ThirdPartRegisterCallback(final RegisterThirdPartAcitvity activity){
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(Object result) {
		try {
			JSONObject jObject = new JSONObject(result.toString());
			int status = jObject.getInt("status");
			if (status > 0) {
				ThirdPartyLoginTask loginTask = new ThirdPartyLoginTask(
						activity,true);
				// The login callback holds this object as its owner and uses owner.activity for
				// its toasts, broadcasts and finish.
				loginTask.setCallback(new ThirdPartLoginCallback(this));
				loginTask.execute(activity.thirdPartType, activity.userId);
			}else{
				String msg = jObject.getJSONObject("errmsg").getString("msg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}			
		} catch (JSONException e) {
			Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();	
		}
	}

}
