/*
 * Handles the server's answer to a password change. A positive status removes the logged-in user
 * from the saved accounts, resets the app's login state, broadcasts the login change and sets the
 * push tag to noland. The result then toasts and finishes with result code 9.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.widget.Toast;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class PasswordChangeLogoutCallback implements Callback {
	final UpdatePwdActivity activity;
	
	PasswordChangeLogoutCallback(UpdatePwdActivity activity) {
    	super();
        this.activity = activity;
    }
	
    @Override
    public void onEmpty() {
    	// With no answer, the page closes with no result set and the login state unchanged.
    	this.activity.finish();
    }
    @Override
    public void onResult(Object result) {
    	Integer status = (Integer) result;
    	if (status > 0) {// 成功
    		UserInfoStore store = new UserInfoStore(this.activity);
            store.loadUsers();
            Map<String, User> allUsers = store.getUserMap();
            // The user is removed while getLoginUserId still holds the real id; it is overwritten
            // with "logout" just below.
            allUsers.remove(HomeApp.getInstance().getLoginUserId());
            store.setUserMap(allUsers);
            store.saveUsers();
            
    		HomeApp.getInstance().setLoginUserId("logout");
            HomeApp.getInstance().setLoginUserHash("logout");
            HomeApp.getInstance().setLoggedIn(false);
             
            // 广播登出事件 
            Intent intent = new Intent("cn.albevex.home.login");
            this.activity.sendBroadcast(intent);
            
            Set<String> tags = new HashSet<String>();
            tags.add("noland");
            
            HomeApp.getInstance().setJPushTags(tags);
    	} 
    	Toast.makeText(this.activity, "修改密码成功，请重新登录", Toast.LENGTH_SHORT).show();
    	this.activity.setResult(9);
    	this.activity.finish();
	}
}
