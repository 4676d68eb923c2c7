package cn.albevex.home;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Host-side set-up shared by the tests and the start's runner: the stub server and what a TabHost of activities needs. */
public final class AppHost {
	private AppHost() {}

	public static void prepare() throws java.io.IOException {
		stub.ApiServer.startOnce();
		// Robolectric's AbsSpinner.setSelection reports a selection even when it is unchanged, so two
		// galleries that follow each other (the styles tab) would call each other without end.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// ActivityThread.performLaunchActivity reads mSystemContext, which Robolectric leaves null.
		Object thread = ReflectionHelpers.callStaticMethod(android.app.ActivityThread.class, "currentActivityThread");
		ReflectionHelpers.setField(thread, "mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
	}

	/** Lets background tasks finish and runs what they post, then advances the clock by the given delay. */
	public static void settle(long delayMillis) {
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis));
	}

	/** Runs the main looper until the condition holds (background tasks post their results there); fails after 10 s. */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The activities that a TabHost in this activity runs, by tab tag, or null when it has none. */
	public static android.app.LocalActivityManager tabs(Activity host) {
		android.widget.TabHost tabHost = find(host.getWindow().getDecorView(), android.widget.TabHost.class);
		return tabHost == null ? null : (android.app.LocalActivityManager) ReflectionHelpers.getField(tabHost, "mLocalActivityManager");
	}

	public static <T> T find(android.view.View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
