/*
 * Broadcast receiver for JPush intents that logs every event and, when the user opens a
 * notification, turns the notification's JSON extra into an activity launch. The extra holds a
 * type "t" and a "param" object. If this app's package owns the top task, the target screen starts
 * directly. Otherwise SplashScreenActivity starts with the same data in its extras. A param whose
 * callback_type is 1 also runs a CallbackTask with its callback_id.
 */
package cn.albevex.home;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.albevex.home.SplashScreen.SplashScreenActivity;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.SingleCaseActivity;
import cn.albevex.home.Tab.Communicate.ThreadDetailActivity;
import cn.albevex.home.Tab.Me.PromotionActivity;
import cn.albevex.home.Tab.Me.QuestionDetailActivity;

import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 自定义接收器
 */
public class JPushCustomerReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// All extras are logged before dispatching. bundleToString reads the notification id as an
		// int and every other key as a string.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
				+ bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG,
					"接收向 JPush Server 注册所得到的注册 Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			Log.d(TAG,
					"接收UnRegistration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG,
					"接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
		}
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接收到推送下来的通知");
			Log.d(TAG,
					"接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");

			String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Null, empty or whitespace-only extras are ignored, and so is "{}", because the
			// length check below requires at least one key.
			if (!isBlank(json)) {
				try {
					JSONObject jsonObj = new JSONObject(json);
					if (jsonObj != null && jsonObj.length() > 0) {
						// getInt and getJSONObject throw JSONException when a key is missing or
						// has the wrong type. The catch below then swallows it, and nothing is
						// launched.
						int push_type = jsonObj.getInt("t");
						JSONObject extra = jsonObj
								.getJSONObject("param");
						Intent i = null;
						Bundle bd = new Bundle();
						// push_type is placed in bd for both branches. In the foreground branch,
						// only type 1 attaches bd to its intent.
						bd.putInt("push_type", push_type);
						if(isAppInForeground(context))
						{//前台
							switch (push_type) {
							case 1:
								i = new Intent(context, SingleCaseActivity.class);
								Case one = new Case();
								one.setId(extra.getInt("cid"));
								bd.putSerializable("case", one);
								i.putExtras(bd);
								break;
							case 2:
								i = new Intent(context, ThreadDetailActivity.class);
								i.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID",
										(long) extra.getInt("tid"));
								i.putExtra("cn.albevex.THREAD_SITE", extra.getString("site"));
								break;
							case 3:
								// When no one is logged in, type 3 leaves i null in both branches,
								// so no screen opens.
								if (HomeApp.getInstance().isLoggedIn()) {
									i = new Intent(context, QuestionDetailActivity.class);
									i.putExtra("qid", String.valueOf(extra.getInt("id")));
								}
								break;

							case 4:
								i = new Intent(context, PromotionActivity.class);
								i.putExtra("promotion_id", extra.getInt("aid"));
								break;
							} 
						}else{
							// The splash screen carries the same values that the direct intents
							// carry. For type 2 they go in bd under the same keys.
							Intent splash = new Intent(context, SplashScreenActivity.class);
							switch (push_type) {
							case 1:
								Case one = new Case();
								one.setId(extra.getInt("cid"));
								bd.putSerializable("case", one);
								splash.putExtras(bd);
								i = splash;
								break;
							case 2:
								bd.putLong("cn.albevex.home.THREAD_DETAIL.THREAD_TID",
										extra.getInt("tid"));
								bd.putString("cn.albevex.THREAD_SITE", extra.getString("site"));
								splash.putExtras(bd);
								i = splash;
								break;
							case 3:
								if (HomeApp.getInstance().isLoggedIn()) {
									bd.putString("qid", String.valueOf(extra.getInt("id")));
									splash.putExtras(bd);
									i = splash;
								}
								break;

							case 4:
								bd.putInt("promotion_id", extra.getInt("aid"));
								splash.putExtras(bd);
								i = splash;
								break;
							default:
								// Unknown types still open the splash screen, but with no extras,
								// because bd is attached only in cases 1 to 4. In the foreground
								// branch an unknown type leaves i null.
								i = splash;
								break;
							}
						}

						// param must contain callback_type. Otherwise getInt throws before
						// startActivity, and no screen opens.
						if (extra.getInt("callback_type") == 1) {
							int callback_id = extra.getInt("callback_id");

							CallbackTask callback = new CallbackTask(this, null,
									false);
							// A new cached thread pool is created for each opened notification.
							callback.executeOn(
									Executors.newCachedThreadPool(),
									Integer.valueOf(callback_id));
						}
						if(null != i)
						{
							// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
							// receiver's non-Activity context.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
							context.startActivity(i);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG,
					"用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	// 将所有的 intent extra 数据拼成字符串
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				// getString returns null for a value that is not a String, so the log shows "null"
				// for such extras.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	/**
	 * 判断app是否处于前台
	 * @param context
	 * @return 是否处于前台
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is checked; returns true when its top activity is in package
		// cn.albevex.home.
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		if (task.size() > 0) {
			String packageName = task.get(0).topActivity.getPackageName();
			if ("cn.albevex.home".equals(packageName))
				return true;
		}
		return false;
	}
	
	/**
	 * 判断字符串是否为Null、空字符串或只含空白
	 * @return true/false
	 */
	public static boolean isBlank(String string) {
		// trim removes leading and trailing characters up to U+0020, so "  " and "\t" count as
		// blank.
		if (string == null || string.length() == 0
				|| string.trim().length() == 0) {
			return true;
		}
		return false;
	}

}
