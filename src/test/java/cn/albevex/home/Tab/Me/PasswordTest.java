/*
 * Checks the password screens against the running server. A signed-up account is changed, refused
 * on bad input, and reset by email. The last test checks that a platform-bound account is kept
 * from the change screen. Each test gets its own account from the setup method, and most of them
 * save it as the logged-in user before opening a screen.
 */
package cn.albevex.home.Tab.Me;

import android.widget.EditText;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing a password (which logs out), resetting a forgotten one, and who may change one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	/**
	 * Account signed up before each test; its uid, username and email fields are read back in the
	 * assertions.
	 */
	private JSONObject user;

	@Before
	public void signUp() throws Exception {
		// The host is prepared before signing up, because the sign-up request runs through it.
		AppHost.prepare();
		user = Accounts.signUp("first-pass");
	}

	/**
	 * Fills the old, new and confirm fields in that order and taps submit; a field left out keeps
	 * its earlier text.
	 */
	private void change(UpdatePwdActivity screen, String old, String password, String confirm) {
		Accounts.type((EditText) screen.findViewById(R.id.old_password_input), old);
		Accounts.type((EditText) screen.findViewById(R.id.new_password_input), password);
		Accounts.type((EditText) screen.findViewById(R.id.confirm_password_input), confirm);
		screen.findViewById(R.id.update_pwd_submit_btn).performClick();
	}

	@Test
	public void changedPasswordLogsOutAndReplacesTheOld() throws Exception {
		// Saving the account with its password and type 0 makes it the logged-in user the change
		// screen acts for.
		Accounts.save(user, "first-pass", 0);
		UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
		change(screen, "first-pass", "second-pass", "second-pass");
		// The change finishes asynchronously, so the test waits until the screen closes itself
		// before it asserts.
		AppHost.waitFor(screen::isFinishing);
		assertEquals(9, shadowOf(screen).getResultCode());
		assertFalse(HomeApp.getInstance().isLoggedIn());
		// After logout the app reports the hash as "logout".
		assertEquals("logout", HomeApp.getInstance().getLoginUserHash());
		// The saved entry for this uid is removed, not only flagged.
		assertNull(Accounts.stored().get(user.getString("uid")));
		assertFalse(Accounts.canLogin(user.getString("username"), "first-pass"));
		assertTrue(Accounts.canLogin(user.getString("username"), "second-pass"));
	}

	@Test
	public void badChangesAreRefused() throws Exception {
		Accounts.save(user, "first-pass", 0);
		UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
		// "short" has five characters and is refused by the form's length check.
		change(screen, "first-pass", "short", "short");
		Accounts.waitToast("请输入六位或以上的密码");
		// The confirm field differs from the new password in its last letter only.
		change(screen, "first-pass", "second-pass", "second-pasz");
		Accounts.waitToast("新密码不一致");
		// Wrong old password: this refusal comes back from the server after the form checks pass.
		change(screen, "wrong-pass", "second-pass", "second-pass");
		Accounts.waitToast("修改密码失败");
		// None of the three refusals logged out or changed the password.
		assertTrue(HomeApp.getInstance().isLoggedIn());
		assertTrue(Accounts.canLogin(user.getString("username"), "first-pass"));
	}

	@Test
	public void forgottenPasswordIsReplaced() throws Exception {
		// No account is saved here; the forgotten-password screen works from the email alone.
		ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		// The prefix makes an address that no account has, so the reset must fail.
		Accounts.type((EditText) screen.findViewById(R.id.email_edit), "nobody-" + user.getString("email"));
		Accounts.type((EditText) screen.findViewById(R.id.new_password_edit), "new-pass");
		screen.findViewById(R.id.forget_pwd_submit_btn).performClick();
		AppHost.settle(0);
		// The unknown address leaves the screen open.
		assertFalse(screen.isFinishing());
		// Only the email is retyped; the new password field still holds "new-pass".
		Accounts.type((EditText) screen.findViewById(R.id.email_edit), user.getString("email"));
		screen.findViewById(R.id.forget_pwd_submit_btn).performClick();
		AppHost.waitFor(screen::isFinishing);
		assertTrue(Accounts.canLogin(user.getString("username"), "new-pass"));
	}

	@Test
	public void platformAccountsCannotChangeTheirPassword() throws Exception {
		// Saved with an empty password and type 2, the account is one the info screen will not let
		// change its password.
		Accounts.save(user, "", 2);
		EditUserInfoActivity info = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
		info.findViewById(R.id.password_layout).performClick();
		Accounts.waitToast("此帐号是qq绑定，不支持修改密码");
		// The refusal shows the toast and starts no password screen.
		assertNull(shadowOf(info).getNextStartedActivity());
	}
}
