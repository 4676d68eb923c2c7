/*
 * Process-wide handler for uncaught exceptions, created once as a static singleton; init must run
 * first to record the previous default handler and install this one. Each non-null exception goes
 * to SettingsManager.handleException before being passed on.
 */
package com.melrerex.Util;

import android.content.Context;

/**
 * 全局异常处理类
 * 使用步骤 init 并在全局中对其初始化
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Context context;

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	// 单例模式
	private static CrashHandler instance = new CrashHandler();

	// 只允许内部使用
	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	// 放一些可以忽略的BUG
	private boolean isIgnorable(Throwable ex) {
		if (ex == null || "createContext failed: EGL_BAD_CONFIG".equals(ex.getMessage())) {
			return false;
		}
		return false;
	}

	public void init(Context ctx) {
		context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 未捕获异常处理类
	 */
	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {
		if(null != ex){
			SettingsManager.getInstance().handleException(ex);
		}
		// isIgnorable returns false for every input, so with a recorded default handler the
		// exception is forwarded unless its message is the EGL_BAD_CONFIG text, in which case
		// nothing more happens.
		if (!isIgnorable(ex) && defaultHandler != null) {
			if(!"createContext failed: EGL_BAD_CONFIG".equals(ex.getMessage())){
				//让系统默认的异常处理器来处理
				defaultHandler.uncaughtException(thread, ex);
			}
		}else {
			//暂停3秒后结束进程
			try {
				// Reached only when init recorded no default handler: waits three seconds, then
				// kills the process.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
