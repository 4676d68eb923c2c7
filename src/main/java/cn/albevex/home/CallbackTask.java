/*
 * Sends a callback for the id in params[0] to the server off the UI thread. It builds the fields
 * callback_id, t (Unix seconds) and flat=1, signs them into token, and POSTs all four pairs. The
 * JSON reply is parsed only so it can be logged, and any failure is logged and swallowed. The task
 * always yields null, so onEmpty and onResult have nothing to act on.
 */
package cn.albevex.home;

import android.app.Activity;
import android.util.Log;

import cn.albevex.home.task.BaseTask;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class CallbackTask extends BaseTask<Object,Void>{
	final JPushCustomerReceiver receiver;
	public CallbackTask(JPushCustomerReceiver receiver, Activity activity,
			boolean cancellable) {
		super(activity, cancellable);
		this.receiver = receiver;
	}

	@Override
	public void onEmpty() {}
	
	@Override
	public void onResult(Void res) {}
	
	@Override
	public Void doInBackground(Object... params) {
		return sendCallback(params);
	}
	
	public Void sendCallback(Object... params) {
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		
		// Only the first argument is read. String.valueOf turns a null id into the text "null",
		// but calling with no arguments throws ArrayIndexOutOfBoundsException.
		String callbackId = String.valueOf(params[0]);
		// Integer division drops the milliseconds, e.g. 12345678 ms gives "12345".
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("callback_id", callbackId);
		fields.put("t", timestamp);
		fields.put("flat", "1");
	
		String secret = "YOUR_SIGN_SECRET";
		// The pairs are copied from the map before the token exists, so the signed set is exactly
		// these three fields and token is appended after them.
		for (String key: fields.keySet()) {
			nameValues.add(new BasicNameValuePair(key, fields.get(key)));
		}
		
		// token signs the request fields with the shared secret
		String token = SignUtil.sign(secret, fields);
		nameValues.add(new BasicNameValuePair("token", token));
		
		
		
		String url = "http://api.example/index.php?g=Phone&a=Message&d=viewCallBack";
		try
        {
			String response = HttpUtil.post(url, nameValues);
			// A reply that is not valid JSON throws here and ends up in the catch below, where it
			// is only logged.
			JSONObject jsonObject = new JSONObject(response);
			Log.v("callback_response", jsonObject.toString());
        }
        catch (Exception e)
        {
        	// String.valueOf keeps a null exception message from reaching Log.v as null.
        	Log.v("callback_response", String.valueOf(e.getMessage()));
        }
		
		return null;
	}
}
