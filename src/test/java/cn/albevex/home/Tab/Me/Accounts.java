package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.LoginTask;
import cn.albevex.home.task.RegisterTask;

import java.util.Map;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account tests share: fresh users on the stub server, a saved session, typing, toasts. */
final class Accounts {
	private static int next;

	private Accounts() {}

	/** Registers a new user with this password on the server and answers its login data. */
	static JSONObject signUp(String password) throws Exception {
		AppHost.prepare();
		String name = "u" + System.nanoTime() % 100000000 + "_" + next++;
		new RegisterTask(null, false).doInBackground(name, name + "@mail.example", password, password);
		return new JSONObject((String) new LoginTask(null, false).doInBackground(name, password)).getJSONObject("data");
	}

	/** Saves the user as a logged-in account, as the login callbacks do. */
	static User save(JSONObject data, String password, int gender) throws Exception {
		User user = new User();
		user.setAvatar(data.getString("uid"));
		user.setNickname(data.getString("username"));
		user.setAddress(data.getString("hash"));
		user.setAge(data.getInt("cityid"));
		user.setPhone(password);
		user.setGender(gender);
		Context context = RuntimeEnvironment.getApplication();
		UserInfoStore store = new UserInfoStore(context);
		store.loadUsers();
		store.getUserMap().put(user.getAvatar(), user);
		store.saveUsers();
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId(user.getAvatar());
		HomeApp.getInstance().setLoginUserHash(user.getAddress());
		return user;
	}

	static Map<String, User> stored() {
		UserInfoStore store = new UserInfoStore(RuntimeEnvironment.getApplication());
		store.loadUsers();
		return store.getUserMap();
	}

	/** Whether the server takes this name and password. */
	static boolean canLogin(String name, String password) throws Exception {
		return new JSONObject((String) new LoginTask(null, false).doInBackground(name, password)).getInt("status") == 1;
	}

	/** Types into the field, which then holds the focus (Robolectric keeps an activity's focus apart). */
	static void type(TextView view, String text) {
		view.setText(text);
		org.robolectric.Shadows.shadowOf((android.app.Activity) view.getContext()).setCurrentFocus(view);
	}

	static void waitToast(String text) {
		AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
