/*
 * Sends an opened-notification broadcast that carries a push JSON. It checks that the receiver
 * starts the splash with push type 4 and promotion id 7, and that the ApiServer is told callback
 * id 9.
 */
package cn.albevex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.albevex.home.SplashScreen.SplashScreenActivity;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification, while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class JPushCustomerReceiverTest {
	@Test
	public void openedPromotionPushStartsTheSplashWithItsIdAndReportsTheCallback() throws Exception {
		AppHost.prepare();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"t\":4,\"param\":{\"aid\":7,\"callback_type\":1,\"callback_id\":9}}"));
		// Runs the receiver, since the broadcast is only queued on the main looper until then.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(4, started.getIntExtra("push_type", 0));
		assertEquals(7, started.getIntExtra("promotion_id", 0));
		// The callback report arrives asynchronously, so the test polls until the server has
		// recorded it.
		AppHost.waitFor(() -> stub.ApiServer.current().viewedCallbacks.contains("9"));
	}
}
