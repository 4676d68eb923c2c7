/*
 * Checks three process-wide services against the local ApiServer. Starting HomeApp must report the
 * push alias and create the cache directory. CrashHandler must write an uncaught exception to the
 * log and then hand it to the handler that was installed before it. SignUtil.sign must give an
 * uppercase hex SHA-1. Each test works out its expected value on its own and compares it with the
 * app's result.
 */
package cn.albevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrerex.Util.CrashHandler;
import com.melrerex.Util.SignUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The process start (HomeApp), crash capture and request signing. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppTest {
	@Test
	public void startReportsThePushAliasToTheServer() throws Exception {
		AppHost.prepare();
		// HomeApp.onCreate sets the JPush alias; its answer runs SetPushTokenTask.
		String alias = HomeApp.getInstance().getDeviceId2();
		// Polls with the main looper running, because the server's answer to the alias is posted
		// back there. It fails after 10 s if the alias never arrives.
		AppHost.waitFor(() -> stub.ApiServer.current().pushAliases.contains(alias));
		assertTrue(new File(HomeApp.getInstance().getCachePath()).isDirectory());
	}

	@Test
	public void uncaughtExceptionIsWrittenToTheLogAndPassedOn() throws Exception {
		Throwable[] passedOn = new Throwable[1];
		// Installed before CrashHandler.init, so that CrashHandler has an earlier handler to pass
		// the crash on to. The one-element array lets the lambda store what it receives.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
		CrashHandler.getInstance().init(HomeApp.getInstance());
		IllegalStateException crash = new IllegalStateException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		String log = new String(Files.readAllBytes(new File(HomeApp.getInstance().getLogFilePath()).toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("IllegalStateException: boom"));
		assertEquals(crash, passedOn[0]);
	}

	@Test
	public void signatureDigestsKeyAndParamsSortedByNameIgnoringCase() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("b", "2");
		params.put("A", "1");
		StringBuilder hex = new StringBuilder();
		// The expected value is the key, then the params sorted ignoring case, then the key again.
		// A=1 comes before b=2 although b was put first, which gives kA1b2k. Each digest byte
		// becomes two uppercase hex digits.
		for (byte b : MessageDigest.getInstance("SHA-1").digest("kA1b2k".getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02X", b & 0xff));
		}
		assertEquals(hex.toString(), SignUtil.sign("k", params));
	}
}
