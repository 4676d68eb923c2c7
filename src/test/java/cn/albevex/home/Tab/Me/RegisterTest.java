/*
 * Drives the registration form through its local checks, a refusal from the server, and a
 * successful sign-up. A success ends with the new user logged in and placed in the chosen city.
 * City choice is answered directly with a result intent instead of opening a picker screen.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.City;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up: the form's checks, the server's refusal, and the automatic login that follows. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * Fresh registration screen built before each test.
	 */
	private RegisterActivity register;

	/**
	 * Prepares the host and opens the screen for each test.
	 */
	@Before
	public void open() throws Exception {
		AppHost.prepare();
		register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	/**
	 * The email is derived from the name, so each name gives its own address.
	 */
	private void fill(String name, String password, String confirm) {
		Accounts.type((EditText) register.findViewById(R.id.username), name);
		Accounts.type((EditText) register.findViewById(R.id.email), name + "@mail.example");
		Accounts.type((EditText) register.findViewById(R.id.password), password);
		Accounts.type((EditText) register.findViewById(R.id.confirm_password), confirm);
	}

	/**
	 * Taps the location row, checks the picker request carries signal 2, and hands back a City as
	 * if chosen, with RESULT_OK.
	 */
	private void pickCity(int id, String name) {
		register.findViewById(R.id.location).performClick();
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		assertEquals(2, pick.getIntExtra("signal", 0));
		City city = new City();
		city.setId(id);
		city.setName(name);
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
	}

	@Test
	public void newUserIsRegisteredInTheCityAndLoggedIn() throws Exception {
		// The nanosecond clock modulo one billion gives up to nine digits, so repeated runs
		// against the same server pick new names.
		String name = "reg" + System.nanoTime() % 1000000000;
		// The trailing space is expected to be trimmed: the stored nickname below is the name
		// without it.
		fill(name + " ", "pass123", "pass123");
		pickCity(22, "重庆");
		register.findViewById(R.id.register).performClick();
		AppHost.waitFor(register::isFinishing);
		// The screen returns result code 10 to its caller on success.
		assertEquals(10, shadowOf(register).getResultCode());
		HomeApp app = HomeApp.getInstance();
		assertTrue(app.isLoggedIn());
		// Registration adopts the picked city as the app's city.
		assertEquals(22, app.getCityId());
		assertEquals(name, Accounts.stored().get(app.getLoginUserId()).getNickname());
		// The stored record's age field holds the picked city id, 22.
		assertEquals(22, Accounts.stored().get(app.getLoginUserId()).getAge());
		assertTrue(Accounts.canLogin(name, "pass123"));
	}

	@Test
	public void formAndServerRefusalsKeepTheUserOut() throws Exception {
		// The checks run in order: mismatched passwords first, then missing city, then the
		// unticked agreement, then the server.
		fill("demo", "pass123", "pass124");
		register.findViewById(R.id.register).performClick();
		Accounts.waitToast("两次密码输入不一致");
		fill("demo", "pass123", "pass123");
		register.findViewById(R.id.register).performClick();
		Accounts.waitToast("请选择城市");
		pickCity(1, "北京");
		((CheckBox) register.findViewById(R.id.protocol_checkbox)).setChecked(false);
		register.findViewById(R.id.register).performClick();
		Accounts.waitToast("请接受用户协议");
		((CheckBox) register.findViewById(R.id.protocol_checkbox)).setChecked(true);
		// All form checks now pass; "demo" already exists on the server, which refuses it.
		register.findViewById(R.id.register).performClick();
		Accounts.waitToast("用户名已存在");
		// After every refusal the screen stays open and nobody is logged in.
		assertFalse(register.isFinishing());
		assertFalse(HomeApp.getInstance().isLoggedIn());
	}
}
