/*
 * Before each test, signs up a fresh user, saves it as logged in, and opens the profile editor.
 * One test answers the camera request with a blank image file and waits for the stored user's
 * signature field to become the uploaded image's address; it then compares the served bytes with
 * the local file and checks the server's record and a broadcast. The other test answers the city
 * picker and checks the label and the stored user's age field.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.UserInfoTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile: a new avatar from the camera, stored on the server, and a new city. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {
	/**
	 * Login data of the user made in open; its uid is the key of the stored account.
	 */
	private JSONObject user;
	private EditUserInfoActivity info;

	@Before
	public void open() throws Exception {
		AppHost.prepare();
		user = Accounts.signUp("avatar1");
		Accounts.save(user, "avatar1", 0);
		info = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
	}

	@Test
	public void photoBecomesTheStoredAvatar() throws Exception {
		info.findViewById(R.id.user_logo_layout).performClick();
		// Item 0 of the chooser dialog starts the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries no data, so the picture is written to temp_image in external
		// storage before the result is delivered; that is where the activity reads it.
		ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png",
				new File(Environment.getExternalStorageDirectory(), "temp_image"));
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
		String uid = user.getString("uid");
		// The upload runs in the background; the stored account's signature holds the avatar
		// address once it is done.
		AppHost.waitFor(() -> Accounts.stored().get(uid).getSignature().startsWith("http://img.example/avatar/"));
		// The bytes the activity wrote to user_logo.png must equal what the returned address
		// serves, which checks the upload from end to end.
		byte[] sent = Files.readAllBytes(new File(HomeApp.getInstance().getPicDir(), "user_logo.png").toPath());
		try (InputStream in = new URL(Accounts.stored().get(uid).getSignature()).openStream()) {
			assertArrayEquals(sent, in.readAllBytes());
		}
		// Asked with the session hash, UserInfoTask answers the server's own copy of the user.
		User online = (User) new UserInfoTask(null, false).doInBackground(user.getString("hash"));
		assertTrue(online.getSignature().startsWith("http://img.example/avatar/" + uid));
		assertTrue(shadowOf(info.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.albevex.home.user_logo_change".equals(i.getAction())));
	}

	@Test
	public void chosenCityIsKeptForTheNextVisit() throws Exception {
		info.findViewById(R.id.location_layout).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		// The picker is started with a signal of 1 from the profile.
		assertEquals(1, pick.getIntExtra("signal", 0));
		// The city screen changes the app's city and answers the user it saved on the server.
		HomeApp.getInstance().setCityId(1);
		User changed = new User();
		changed.setCity("北京");
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("user", changed));
		assertEquals("北京", ((android.widget.TextView) info.findViewById(R.id.location_text)).getText().toString());
		// The city id 1 set above ends up in the stored account's age field, the same field that
		// save fills from cityid.
		assertEquals(1, Accounts.stored().get(user.getString("uid")).getAge());
	}
}
