/*
 * Handles the server's answer to a QZone login started from an account row in the settings page.
 * Status 1 moves the row's login marks and long-click to this row, fills a User from the data
 * object and makes it the app's login. It also changes the city when it differs, broadcasts the
 * changes and tags the device for push. Any other status toasts the server's message, and status 0
 * also opens third-party registration. The loading dialog, if any, is dismissed at the end of both
 * onEmpty and onResult.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.sharesdk.framework.Platform;

import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class QZoneAccountLoginCallback implements Callback {
	final SettingMoreActivity activity;
	private final View itemView;
	/**
	 * Index of itemView among accountsLayout's children; it becomes ownAccountIndex on success.
	 */
	private final int position;
	private final String uid;
	private final Platform platform;
	QZoneAccountLoginCallback(SettingMoreActivity activity, View itemView, int position, String uid, Platform platform) {
		super();
        this.activity = activity;
		this.itemView = itemView;
		this.position = position;
		this.uid = uid;
		this.platform = platform;
	}
	@Override
	public void onEmpty() {
		Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
		if (this.activity.loadingDialog != null)
            this.activity.loadingDialog.dismiss();
	}

	@Override
	public void onResult(Object result) {
		try {
		    JSONObject root = new JSONObject(result.toString());
		    if (root.getInt("status") == 1) { // 登陆成功，解析并保存登陆用户信息
                // A value of -1 means no row carries the marks yet. Otherwise the old row loses
                // its icon, background and long-click before this row gains them.
                if (this.activity.ownAccountIndex != -1) {
                	this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).findViewById(R.id.login_icon_image).setVisibility(View.GONE);
                	this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).findViewById(R.id.login_icon_bg).setVisibility(View.GONE);
                	this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).setOnLongClickListener(null);
                }
                
                itemView.findViewById(R.id.login_icon_image).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.login_icon_bg).setVisibility(View.VISIBLE);

                // The activity itself handles long clicks on the logged-in row.
                itemView.setOnLongClickListener(this.activity);
                this.activity.ownAccountIndex = position;
                            
	            // Answer fields go into User setters whose names do not match: uid into avatar,
	            // hash into address, cityid into age and pic into signature. The code below reads
	            // them back through those getters, for example getAvatar as the login id.
	            User user = new User();
	            JSONObject userObj = root.getJSONObject("data");
	            user.setAvatar(userObj.getString("uid"));
	            user.setNickname(userObj.getString("username"));
	            user.setEmail(userObj.getString("email"));
	            // pic and cityname may be missing and then default to empty. The other getters
	            // throw JSONException, which the catch below handles.
	            user.setSignature(userObj.optString("pic", "")); // 头像
	            user.setCity(userObj.optString("cityname", ""));
	            user.setAge(userObj.getInt("cityid"));
	            user.setAddress(userObj.getString("hash"));
	            // Counts and level are not in the answer, so they are set to 0; gender is fixed at
	            // 2.
	            user.setFollowCount(0);
	            user.setFansCount(0);
	            user.setLevel(0);
	            user.setPostCount(0);
	            user.setReplyCount(0);
	            user.setGender(2);
	            
	            HomeApp.getInstance().setLoginUserId(user.getAvatar());
	            HomeApp.getInstance().setLoginUserHash(user.getAddress());
                HomeApp.getInstance().setLoggedIn(true);
                // When the answer's city id differs from the app's, the city name and site are
                // looked up for it and city_change is broadcast. When the ids match, nothing about
                // the city changes.
                if (HomeApp.getInstance().getCityId() != user.getAge()) {
                    HomeApp.getInstance().setCityId(user.getAge());
                    HomeApp.getInstance().setCityName(CityHelper.findCityById(user.getAge(), activity).getName());
                    HashMap<String, String> siteMap = CityHelper.getSiteInfo(user.getAge(), activity);
                    String siteId = siteMap.get("site");
                    HomeApp.getInstance().setCitySite(siteId);
                    
                    // 广播城市改变信息
                	Intent intent = new Intent("cn.albevex.home.city_change");
                	this.activity.sendBroadcast(intent);
                }
                
                // 广播登录成功信息
                Intent intent = new Intent("cn.albevex.home.login");
                this.activity.sendBroadcast(intent);
                
                Set<String> tags = new HashSet<String>();
                tags.add("land");
                // Registers the device id as alias with the tag land; AliasCallback gets the
                // result.
                JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp.getInstance().getDeviceId2(), tags, new AliasCallback(this));
            } else {
        	    // errmsg.msg is shown first. If errmsg is missing, getJSONObject throws, only the
        	    // catch toast appears, and the status 0 step below is skipped.
        	    Toast.makeText(this.activity, root.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT).show();
               	if (root.getInt("status") == 0) {// 注册加登录
               		// Status 0 opens registration with the platform uid, the platform type and the
               		// platform's user name, under request code 2.
               		Intent intent = new Intent(this.activity, RegisterThirdPartAcitvity.class);
               		intent.putExtra("uid", uid);
               		intent.putExtra("third_part", SettingMoreActivity.platformType);
	                intent.putExtra("userName", platform.getDb().getUserName());
               		this.activity.startActivityForResult(intent, 2);
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this.activity, "登录失败" + e.toString(), Toast.LENGTH_SHORT).show();
        }
		// Runs after every outcome of the try, including a caught JSON failure.
		if (this.activity.loadingDialog != null)
            this.activity.loadingDialog.dismiss();
	}
}
