/*
 * Drives the login screen through Robolectric. submit types a name and a password and clicks
 * login, and the tests then wait for the screen to finish or for a toast. Platform logins are
 * faked through system properties holding "openid,nickname", which forget clears after each test.
 * An openid bound to a user logs in directly. An unknown one starts the third-party sign-up, which
 * the test runs on its own activity and answers with a picked city.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.City;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a password and through a platform account, and the third-party sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Built fresh in open for each test.
	 */
	private LoginActivity login;

	@Before
	public void open() throws Exception {
		AppHost.prepare();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void forget() {
		// System properties outlive the test inside the JVM; left set, they would make a later
		// test's platform click authorize as this test's user.
		System.clearProperty("sharesdk.QZone.user");
		System.clearProperty("sharesdk.SinaWeibo.user");
	}

	private void submit(String name, String password) {
		Accounts.type((EditText) login.findViewById(R.id.email_edit), name);
		Accounts.type((EditText) login.findViewById(R.id.password_edit), password);
		login.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void passwordLoginKeepsTheAccountAndSession() throws Exception {
		JSONObject data = Accounts.signUp("secret1");
		// The spaces around the name check that the login trims it before sending.
		submit(" " + data.getString("username") + " ", "secret1");
		// The login runs in the background and finishes the screen only on success.
		AppHost.waitFor(login::isFinishing);
		HomeApp app = HomeApp.getInstance();
		assertTrue(app.isLoggedIn());
		assertEquals(data.getString("uid"), app.getLoginUserId());
		assertEquals(data.getString("hash"), app.getLoginUserHash());
		User saved = Accounts.stored().get(data.getString("uid"));
		// The stored account keeps the password in its phone field; gender is 0 here, while the
		// platform logins below store 2 and 1.
		assertEquals("secret1", saved.getPhone());
		assertEquals(0, saved.getGender());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.albevex.home.login".equals(i.getAction())));
	}

	@Test
	public void refusedLoginsLeaveTheScreenOpen() throws Exception {
		// An empty password is refused before any request, with the first toast; a wrong one
		// reaches the server and gets the second.
		submit("demo", "");
		Accounts.waitToast("用户名和密码不能为空");
		submit("demo", "wrong-password");
		Accounts.waitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertFalse(HomeApp.getInstance().isLoggedIn());
	}

	@Test
	public void boundQqAccountLogsInAfterAuthorizing() throws Exception {
		// The property holds an openid and a nickname split by a comma; the asserts below expect
		// this openid to log in as user 1002.
		System.setProperty("sharesdk.QZone.user", "qq200,QQ好友");
		login.findViewById(R.id.qq_login_layout).performClick();
		AppHost.waitFor(login::isFinishing);
		assertEquals("1002", HomeApp.getInstance().getLoginUserId());
		User saved = Accounts.stored().get("1002");
		assertEquals(2, saved.getGender());
		// The saved signature holds the server's avatar address for that user.
		assertEquals("http://img.example/pic/avatar/1002.png", saved.getSignature());
	}

	@Test
	public void unboundWeiboAccountSignsUpThenLogsIn() throws Exception {
		// An openid built from nanoTime differs on each run, so the server has no user bound to
		// it.
		String openId = "wb" + System.nanoTime();
		// The nickname is the prefix plus the openid from index 8; for "wb123456789" the suffix is
		// "789".
		System.setProperty("sharesdk.SinaWeibo.user", openId + ",微博" + openId.substring(8));
		login.findViewById(R.id.weibo_login_layout).performClick();
		ShadowActivity shadow = shadowOf(login);
		// The lookup runs in the background, so the sign-up screen starts only later.
		AppHost.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		// The sign-up screen is started with request code 12, the platform openid as uid, and
		// third_part 1.
		assertEquals(12, started.requestCode);
		assertEquals(openId, started.intent.getStringExtra("uid"));
		assertEquals(1, started.intent.getIntExtra("third_part", 0));

		RegisterThirdPartAcitvity profile = Robolectric.buildActivity(RegisterThirdPartAcitvity.class, started.intent).setup().get();
		EditText name = profile.findViewById(R.id.username_input);
		assertEquals("微博" + openId.substring(8), name.getText().toString());
		Accounts.type(name, name.getText().toString());
		profile.findViewById(R.id.register_submit_btn).performClick();
		// Without a city the submit is refused with a toast, so the name alone is not enough.
		Accounts.waitToast("请填写完整信息");
		profile.findViewById(R.id.city_layout).performClick();
		City city = new City();
		city.setId(1);
		city.setName("北京");
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
		profile.findViewById(R.id.register_submit_btn).performClick();
		AppHost.waitFor(profile::isFinishing);
		// The sign-up screen finishes with result code 9 as its answer to request 12.
		assertEquals(9, shadowOf(profile).getResultCode());
		User saved = Accounts.stored().get(HomeApp.getInstance().getLoginUserId());
		assertEquals(1, saved.getGender());
		// The picked city becomes the app's city.
		assertEquals(1, HomeApp.getInstance().getCityId());
	}
}
