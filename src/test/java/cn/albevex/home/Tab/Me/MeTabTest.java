/*
 * Checks the Me tab's user panel, whose views are read through refreshScroll. signIn makes and
 * saves a fresh user with all four counts at 7. waitForCounts then polls until every count label
 * reads the server's zero, which tells the server's counts apart from the saved ones. The login
 * broadcast makes the panel redraw on login and logout, and leaving the tab takes two presses of
 * the back key.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's user panel: the signed-in user with counts from the server, and login changes. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
	@Before
	public void prepare() throws Exception {
		AppHost.prepare();
	}

	private static String text(MeTabActivity tab, int id) {
		// Labels are looked up inside refreshScroll, the panel's own view tree.
		return ((TextView) tab.refreshScroll.findViewById(id)).getText().toString();
	}

	/** A new user, saved as logged in with counts of 7 that the server's (0) will replace. */
	private static JSONObject signIn(String password) throws Exception {
		JSONObject data = Accounts.signUp(password);
		User saved = Accounts.save(data, password, 0);
		saved.setFollowCount(7);
		saved.setFansCount(7);
		saved.setPostCount(7);
		saved.setReplyCount(7);
		// The counts are set after save stored the user, so the user is stored again with them.
		UserInfoStore store = new UserInfoStore(HomeApp.getInstance());
		store.getUserMap().put(saved.getAvatar(), saved);
		store.saveUsers();
		return data;
	}

	/** Waits for the chain of user info and count tasks to put the server's counts in place. */
	private static void waitForCounts(MeTabActivity tab) {
		AppHost.waitFor(() -> {
			for (int id : new int[] {R.id.collect_count, R.id.post_count, R.id.question_count, R.id.order_count}) {
				// Each label shows its count in full-width brackets; a label that is not yet zero
				// means the server's counts have not all arrived.
				if (!"（0）".equals(text(tab, id))) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void panelShowsTheUserAndRefreshesTheCounts() throws Exception {
		JSONObject data = signIn("metab1");
		MeTabActivity tab = Robolectric.buildActivity(MeTabActivity.class).setup().get();
		assertEquals(data.getString("username"), text(tab, R.id.user_name));
		// A logged-in user sees no register button.
		assertEquals(View.GONE, tab.refreshScroll.findViewById(R.id.register_btn).getVisibility());
		waitForCounts(tab);
	}

	@Test
	public void loginAndLogoutRedrawThePanel() throws Exception {
		MeTabActivity tab = Robolectric.buildActivity(MeTabActivity.class).setup().get();
		// With no login, the panel shows the local-user name.
		assertEquals("本地用户", text(tab, R.id.user_name));
		tab.refreshScroll.findViewById(R.id.login_btn).performClick();
		// The login button only starts the login screen here; the session itself is made by
		// signIn.
		assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

		JSONObject data = signIn("metab2");
		// The open tab learns of the new session only through this broadcast.
		tab.sendBroadcast(new Intent("cn.albevex.home.login"));
		AppHost.waitFor(() -> data.optString("username").equals(text(tab, R.id.user_name)));
		waitForCounts(tab);
		// Once logged in, the login button reads as account management.
		assertEquals("账号管理", text(tab, R.id.login_btn));

		// Only the flag is cleared; the broadcast makes the panel show the logged-out state again.
		HomeApp.getInstance().setLoggedIn(false);
		tab.sendBroadcast(new Intent("cn.albevex.home.login"));
		AppHost.waitFor(() -> "本地用户".equals(text(tab, R.id.user_name)));
		assertEquals(View.VISIBLE, tab.refreshScroll.findViewById(R.id.register_btn).getVisibility());
	}

	@Test
	public void secondBackPressLeaves() {
		MeTabActivity tab = Robolectric.buildActivity(MeTabActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first press only warns with a toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
		assertFalse(tab.isFinishing());
		// A second press right after the first finishes the activity.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(tab.isFinishing());
	}
}
