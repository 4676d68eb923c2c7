package cn.albevex.home.Tab.Communicate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the forum tests share: the city, a forum user, typing, rows, toasts and started screens. */
final class Forums {
	private Forums() {}

	/** The thread screens that the running test opened. */
	private static final List<ActivityController<ThreadDetailActivity>> threadScreens = new ArrayList<ActivityController<ThreadDetailActivity>>();

	/** Opens a thread screen and waits until its first page and collect box are in. */
	static ThreadDetailActivity openThread(Intent intent) {
		ActivityController<ThreadDetailActivity> screen = Robolectric.buildActivity(ThreadDetailActivity.class, intent).setup();
		threadScreens.add(screen);
		ThreadDetailActivity detail = screen.get();
		AppHost.waitFor(() -> !detail.postAdapter.loading && detail.favCheck.isEnabled());
		return detail;
	}

	/**
	 * Leaves the thread screens that the test opened, as a user does: their poll timers stop, so
	 * none redraws a list while Robolectric sets up the next test.
	 */
	static void closeThreads() {
		for (ActivityController<ThreadDetailActivity> screen : threadScreens) {
			screen.pause().stop().destroy();
		}
		threadScreens.clear();
	}

	/** Starts the stub server; the city is Guangzhou (site gz) and nobody is logged in. */
	static void prepare() throws Exception {
		AppHost.prepare();
		HomeApp.getInstance().setCitySite("gz");
		HomeApp.getInstance().setLoggedIn(false);
		HomeApp.getInstance().setLoginUserId("logout");
	}

	static void logIn() {
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId("3001");
		HomeApp.getInstance().setLoginUserHash("forumtest");
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps the list row of the given adapter position (the pull header comes first). */
	static void tapRow(ListView list, int position) {
		int row = position + list.getHeaderViewsCount();
		View view = list.getAdapter().getView(row, null, list);
		list.performItemClick(view, row, row);
	}

	static void waitToast(String text) {
		AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The next screen the activity started, which must be of the given class. */
	static Intent started(Activity activity, Class<?> screen) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(String.valueOf(next), screen.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
		return next;
	}
}
