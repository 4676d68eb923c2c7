package com.melrerex.Util;

import cn.albevex.home.HomeApp;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Records uncaught exceptions in the app's error log (HomeApp.getLogFilePath()), the file that
 * the error-log and feedback mails attach.
 */
public class SettingsManager {

	private static SettingsManager instance = new SettingsManager();

	// false: each crash replaces the log, so it holds only the latest one.
	private boolean appendLog;

	private SettingsManager() {
	}

	public static SettingsManager getInstance() {
		return instance;
	}

	public void init(boolean appendLog) {
		this.appendLog = appendLog;
	}

	/**
	 * Writes the time and the full stack trace; IO errors are printed and otherwise ignored.
	 */
	public void handleException(Throwable ex) {
		try (PrintWriter writer = new PrintWriter(new FileWriter(HomeApp.getInstance().getLogFilePath(), appendLog))) {
			writer.println(new Date());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
