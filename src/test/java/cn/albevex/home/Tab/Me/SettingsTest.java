/*
 * Exercises the settings screen and the feedback screen against the server and the stored
 * accounts. The settings tests cover push switches, logging out and switching between saved
 * accounts, adding one through login, platform authorization, sharing, the update check and cache
 * clearing. Each test starts with one signed-up account saved as logged in. Server state is
 * checked with the background tasks called directly, and confirmations go through the latest
 * dialog's positive button.
 */
package cn.albevex.home.Tab.Me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.PhoneMsgSetTask;
import cn.albevex.home.task.PushStateTask;
import cn.albevex.home.task.UserInfoTask;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: push switches, accounts (log out, switch), update check, cache, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Account signed up and saved as logged in before each test.
	 */
	private JSONObject user;

	/**
	 * Every test begins with this account as the only saved one.
	 */
	@Before
	public void signUp() throws Exception {
		AppHost.prepare();
		user = Accounts.signUp("settings1");
		Accounts.save(user, "settings1", 0);
	}

	/**
	 * Builds and starts a new settings screen.
	 */
	private SettingMoreActivity open() {
		return Robolectric.buildActivity(SettingMoreActivity.class).setup().get();
	}

	/**
	 * Presses OK on the most recent dialog; it must be an AlertDialog.
	 */
	private void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void pushSwitchesFollowAndChangeTheServer() throws Exception {
		String uid = user.getString("uid");
		// Turns the ask switch off on the server before the screen opens, so the screen must read
		// it from there.
		new PushStateTask(null, false).doInBackground(uid, 0, "ask");
		SettingMoreActivity settings = open();
		// The screen mirrors the server: ask off, thread still on.
		AppHost.waitFor(() -> !settings.askCheck.isChecked() && !HomeApp.getInstance().isQuestionReplySetting(uid));
		assertTrue(settings.threadCheck.isChecked());
		((CheckBox) settings.findViewById(R.id.ask_checkbox)).setChecked(true);
		AppHost.waitFor(() -> HomeApp.getInstance().isQuestionReplySetting(uid));
		// Reads the stored settings back from the server; ask is 1 again.
		JSONObject stored = new JSONObject((String) new PhoneMsgSetTask(null, false).doInBackground(uid));
		assertEquals(1, stored.getInt("ask"));
	}

	@Test
	public void longPressOnTheCurrentAccountLogsOut() throws Exception {
		SettingMoreActivity settings = open();
		// ownAccountIndex points at the row of the account now logged in.
		View row = settings.accountsLayout.getChildAt(settings.ownAccountIndex);
		assertEquals(user.getString("username"), ((TextView) row.findViewById(R.id.account_nick_textview)).getText().toString());
		// A long press asks first; the logout only runs after confirm().
		row.performLongClick();
		confirm();
		AppHost.waitFor(() -> !HomeApp.getInstance().isLoggedIn());
		// The logged-out user id reads "logout".
		assertEquals("logout", HomeApp.getInstance().getLoginUserId());
		assertTrue(Accounts.stored().isEmpty());
		assertEquals(0, settings.accountsLayout.getChildCount());
		// The old hash no longer yields user info from the server.
		assertNull(new UserInfoTask(null, false).doInBackground(user.getString("hash")));
	}

	@Test
	public void tappingAnotherAccountSwitchesToIt() throws Exception {
		JSONObject other = Accounts.signUp("settings2");
		Accounts.save(other, "settings2", 0);
		// Saved last, the first user stays the current account.
		Accounts.save(user, "settings1", 0);
		SettingMoreActivity settings = open();
		View old = settings.accountsLayout.getChildAt(settings.ownAccountIndex);
		// With two rows, 1 - ownAccountIndex picks the other one: 0 gives 1 and 1 gives 0.
		View row = settings.accountsLayout.getChildAt(1 - settings.ownAccountIndex);
		row.performClick();
		AppHost.waitFor(() -> other.optString("uid").equals(HomeApp.getInstance().getLoginUserId()));
		assertEquals(other.getString("hash"), HomeApp.getInstance().getLoginUserHash());
		// The one mark moves to the new current row, and so does the long-press logout.
		assertEquals(View.GONE, old.findViewById(R.id.login_icon_bg).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.login_icon_bg).getVisibility());
		row.performLongClick();
		confirm();
		// That account is logged out and forgotten; settings switch to the one left.
		AppHost.waitFor(() -> user.optString("uid").equals(HomeApp.getInstance().getLoginUserId()));
		assertNull(new UserInfoTask(null, false).doInBackground(other.getString("hash")));
		assertFalse(Accounts.stored().containsKey(other.getString("uid")));
	}

	@Test
	public void addedAccountIsListedOnReturn() throws Exception {
		JSONObject other = Accounts.signUp("settings3");
		SettingMoreActivity settings = open();
		settings.findViewById(R.id.account_add_layout).performClick();
		// Adding an account starts login for a result, which is replayed here.
		ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
		Accounts.type((EditText) login.findViewById(R.id.email_edit), other.getString("username"));
		Accounts.type((EditText) login.findViewById(R.id.password_edit), "settings3");
		login.findViewById(R.id.login_btn).performClick();
		AppHost.waitFor(login::isFinishing);
		// The login screen's result is handed back to settings by hand.
		shadowOf(settings).receiveResult(next.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// The new account is listed beside the old one and becomes current.
		assertEquals(2, settings.accountsLayout.getChildCount());
		View row = settings.accountsLayout.getChildAt(settings.ownAccountIndex);
		assertEquals(other.getString("username"), ((TextView) row.findViewById(R.id.account_nick_textview)).getText().toString());
	}

	@Test
	public void qqAccountSwitchesOnceAuthorized() throws Exception {
		// A hand-built account record with uid, name, hash and city id.
		JSONObject qq = new JSONObject().put("uid", "1002").put("username", "qq_friend").put("hash", "7b3f92aa").put("cityid", 1);
		Accounts.save(qq, "", 2);
		Accounts.save(user, "settings1", 0);
		// Set only for this test and cleared in finally so later tests run without it.
		System.setProperty("sharesdk.QZone.user", "qq200,QQ好友");
		try {
			SettingMoreActivity settings = open();
			View row = settings.accountsLayout.getChildAt(1 - settings.ownAccountIndex);
			row.performClick();
			// The first tap only authorizes; the second tap switches.
			Accounts.waitToast("授权成功");
			row.performClick();
			AppHost.waitFor(() -> "1002".equals(HomeApp.getInstance().getLoginUserId()));
			// The switch records platform type 2.
			assertEquals(2, SettingMoreActivity.platformType);
			assertEquals(View.VISIBLE, row.findViewById(R.id.login_icon_image).getVisibility());
		} finally {
			System.clearProperty("sharesdk.QZone.user");
		}
	}

	@Test
	public void appIsSharedWithItsIcon() {
		// Cleared in finally, as in the test above.
		System.setProperty("sharesdk.SinaWeibo.user", "wb9,微博");
		try {
			SettingMoreActivity settings = open();
			settings.findViewById(R.id.share_textview).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			Accounts.waitToast("分享成功");
			// Sharing writes the app icon into the picture directory.
			assertTrue(new File(HomeApp.getInstance().getPicDir(), "mama_icon.png").length() > 0);
		} finally {
			System.clearProperty("sharesdk.SinaWeibo.user");
		}
	}

	@Test
	public void updateCheckComparesWithTheServersVersion() {
		SettingMoreActivity settings = open();
		// The installed version is shown with a "V " prefix.
		assertEquals("V 1.0", ((TextView) settings.findViewById(R.id.about_version_textview)).getText().toString());
		settings.findViewById(R.id.check_update_layout).performClick();
		Accounts.waitToast("当前已是最新版本");
		// Versions compare part by part as numbers: 10 beats 9 in "1.10" against "1.9", and
		// "2.1.1" beats "2.1" by its extra part.
		assertTrue(settings.compareVersion("1.0", "1.1") < 0);
		assertTrue(settings.compareVersion("1.10", "1.9") > 0);
		assertTrue(settings.compareVersion("2.1.1", "2.1") > 0);
		assertEquals(0, settings.compareVersion("2.1", "2.1"));
	}

	@Test
	public void clearingTheCacheKeepsTheAccounts() throws Exception {
		// A file in the cache path that clearing must delete.
		File junk = new File(HomeApp.getInstance().getCachePath(), "case_list");
		junk.createNewFile();
		SettingMoreActivity settings = open();
		// The size label has two decimals and an M, as in "0.00M".
		AppHost.waitFor(() -> settings.cacheSizeText.getText().toString().matches("\\d+\\.\\d\\dM"));
		settings.findViewById(R.id.clear_cache_layout).performClick();
		confirm();
		AppHost.waitFor(() -> !junk.exists());
		AppHost.waitFor(() -> "0.00M".equals(settings.cacheSizeText.getText().toString()));
		// Clearing leaves the saved account in place.
		assertEquals(1, Accounts.stored().size());
	}

	@Test
	public void feedbackGoesToTheMailApp() throws Exception {
		// A mail activity is registered for SEND_MULTIPLE with message/rfc822, so the feedback
		// intent can resolve to its package.
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
		filter.addDataType("message/rfc822");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(mail);
		pm.addIntentFilterForActivity(mail, filter);
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		feedback.findViewById(R.id.submit_btn).performClick();
		// Submitting with an empty title is refused before anything is sent.
		Accounts.waitToast("标题不能为空");
		Accounts.type((EditText) feedback.findViewById(R.id.title_edit), "建议");
		Accounts.type((EditText) feedback.findViewById(R.id.content_edit), "希望增加更多户型");
		feedback.findViewById(R.id.submit_btn).performClick();
		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		// The started intent is a chooser; the real mail intent is its EXTRA_INTENT.
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.mail", sent.getPackage());
		assertEquals("建议", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("feedback@support.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The feedback screen closes once the mail is handed off.
		assertTrue(feedback.isFinishing());
	}
}
