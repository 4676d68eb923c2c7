package cn.albevex.home;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts each test once the threads that the test before it left at work have ended. Tests end while
 * pictures, tasks and HTTP answers are still loading; Robolectric's set-up of the next test runs the
 * main looper before it has an application again, and an answer posted then fails that test. What
 * was posted before that point is dropped with the old looper's queue. Registered in META-INF/services.
 */
public class SettledStart implements TestEnvironmentLifecyclePlugin {
	/** Code of the app and its libraries whose threads post to the main looper. */
	private static final String[] WORKING = {"cn.", "com.melrerex.", "com.nostra13.", "com.loopj.", "android.os.AsyncTask"};
	/** The queue that the picture loader's idle threads wait on. */
	private static final String WAITING = "com.nostra13.universalimageloader.core.assist.deque.";

	@Override
	public void onSetupApplicationState() {
		long end = System.currentTimeMillis() + 10000;
		while (busy() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey() == Thread.currentThread()) {
				continue;
			}
			for (StackTraceElement frame : thread.getValue()) {
				String name = frame.getClassName();
				for (String code : WORKING) {
					if (name.startsWith(code) && !name.startsWith(WAITING)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
