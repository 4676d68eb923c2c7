/*
 * Handles the server reply to the request sent from RegisterActivity. Status 1 stores the user,
 * marks the app logged in, updates the city when it changed, broadcasts login, registers push
 * alias and tags, and closes the activity with result code 10. Any other status shows errmsg.msg.
 * Any exception, JSON or otherwise, shows a generic failure toast.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class RegisterLoginCallback implements Callback {
	final RegisterActivity activity;

	RegisterLoginCallback(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		try {
			JSONObject jObject = new JSONObject(result.toString());
			int status = jObject.getInt("status");
			if (status == 1) {
				User user = new User();
				JSONObject userObject = jObject.getJSONObject("data");
				// Avatar holds the uid, age the city id and address the hash; the HomeApp calls
				// below read them back from these fields.
				user.setAvatar(userObject.getString("uid"));
				user.setNickname(userObject.getString("username"));
				user.setEmail(userObject.getString("email"));
				user.setPhone(activity.passwordInput.getText().toString().trim());
				user.setSignature("");
				user.setAge(userObject.getInt("cityid"));
				user.setAddress(userObject.getString("hash"));
				user.setFollowCount(0);
				user.setFansCount(0);
				user.setLevel(0);
				user.setPostCount(0);
				user.setReplyCount(0);
				UserInfoStore userStore = new UserInfoStore(activity);
				userStore.loadUsers();
				Map<String, User> userMap = userStore.getUserMap();
				// Unlike the third-party login callbacks, there is no remove first; put still
				// replaces any entry stored under the same uid.
				userMap.put(user.getAvatar(), user);
				userStore.setUserMap(userMap);
				userStore.saveUsers();
				HomeApp.getInstance().setLoggedIn(true);
				HomeApp.getInstance().setLoginUserId(user.getAvatar());
				HomeApp.getInstance().setLoginUserHash(user.getAddress());
				// The city id, name and site, and the city_change broadcast, change only when the
				// server's city id differs from the current one.
				if (HomeApp.getInstance().getCityId() != user.getAge()) {
					HomeApp.getInstance().setCityId(user.getAge());
					HomeApp.getInstance().setCityName(CityHelper.findCityById(user.getAge(), activity).getName());
					HashMap<String,String> cityInfo = CityHelper.getSiteInfo(user.getAge(), activity);
					HomeApp.getInstance().setCitySite(cityInfo.get("site"));
					
					Intent cityBroadcast = new Intent("cn.albevex.home.city_change");
					activity.sendBroadcast(cityBroadcast);
				}
				Intent broadcast = new Intent("cn.albevex.home.login");
				activity.sendBroadcast(broadcast);
				Set<String> tags = new HashSet<String>();
				tags.add("land");
				JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp
						.getInstance().getDeviceId2(), tags,
						new RegisterAliasCallback(this));
				Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
				// Result code 10 with no data tells the starting activity that the user is now
				// logged in.
				activity.setResult(10, null);
				activity.finish();
			} else {
				String msg = jObject.getJSONObject("errmsg").getString("msg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onEmpty() {
		Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();	
	}

}
