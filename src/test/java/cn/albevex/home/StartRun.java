/*
 * Follows the app from its launcher activity the way a user would, once as a first launch and once
 * after setNotFirstLaunch. follow builds each started activity, lets it settle and passes it to
 * show. For a tab host it also selects and shows every tab's activity. show prints the visible
 * texts and draws the window into a PNG, numbered by shots. NATIVE graphics mode makes the drawing
 * produce real pixels.
 */
package cn.albevex.home;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the manifest's LAUNCHER activity against the stub server, follows
 * each activity that is started, and prints each screen's activity and visible texts, saving a PNG
 * of each under target/start/. It runs a first launch (splash, intro) and a later one (splash, main
 * tab host and its tabs). Not a test: the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPm.class, RealTabHost.class, RealTabSpec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
	// Counts saved screenshots across both launches so that file names stay unique and in order,
	// for example 03-SplashScreenActivity.png for the third image.
	private int shots;

	@Test
	public void start() throws Exception {
		AppHost.prepare();
		new File("target/start").mkdirs();
		follow("first launch");
		HomeApp.getInstance().setNotFirstLaunch();
		follow("later launch");
	}

	private void follow(String label) throws Exception {
		System.out.println("== " + label);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		// Takes the first activity that answers the launcher query and makes the intent explicit,
		// so Class.forName can build it.
		intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		// Stops after eight hops, or earlier once an activity starts nothing.
		for (int step = 0; intent != null && step < 8; step++) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// The 2500 ms of clock covers delayed hand-overs such as the splash's two-second wait,
			// so the next started activity is recorded before it is read.
			AppHost.settle(2500);
			show(activity);
			LocalActivityManager tabs = AppHost.tabs(activity);
			if (tabs != null) {
				TabHost tabHost = AppHost.find(activity.getWindow().getDecorView(), TabHost.class);
				for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
					// Selecting a tab makes the LocalActivityManager start that tab's activity,
					// which is then looked up by the current tag.
					tabHost.setCurrentTab(i);
					AppHost.settle(500);
					show(tabs.getActivity(tabHost.getCurrentTabTag()));
				}
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		System.out.println(activity.getClass().getName() + ": " + texts);
		// Skips the image when the decor view has no size, because Bitmap.createBitmap rejects a
		// zero width or height.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			String name = String.format("target/start/%02d-%s.png", ++shots, activity.getClass().getSimpleName());
			try (FileOutputStream out = new FileOutputStream(name)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view is skipped together with its whole subtree, so only on-screen texts are
		// printed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
