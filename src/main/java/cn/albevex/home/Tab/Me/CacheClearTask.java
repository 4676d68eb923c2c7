/*
 * Background task that hands the app cache path and the external cache directory to
 * SettingMoreActivity.clearCacheFiles, then reports the result to the activity's shareHandler.
 * doInBackground runs clearCache; onResult passes its Double to onFinish, and onEmpty covers the
 * case of no result. Both of those post a message with code 3 and obj 0.0, so the displayed cache
 * size drops to zero either way.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.BaseTask;

import java.io.File;

class CacheClearTask extends BaseTask {
	final SettingMoreActivity settingActivity;

	public CacheClearTask(SettingMoreActivity activity, Activity context, boolean showWaitingDialog) {
		super(context, showWaitingDialog);
		settingActivity = activity;
	}

	public Double clearCache(Void... params) {
		File homeCacheDir = new File(HomeApp.getInstance().getCachePath());
		File imageCacheDir = new File(this.settingActivity.getExternalCacheDir().getAbsolutePath());
		
		this.settingActivity.clearCacheFiles(homeCacheDir);
		this.settingActivity.clearCacheFiles(imageCacheDir);
		
		// Always 0.0. Whatever clearCacheFiles left behind, the reported size after clearing is 0.
		double size = 0.0;
		return size;
	}
	
	@Override
	public void onEmpty() {
		Message message = new Message();
		message.obj = 0.0;
		// Code 3 is the same message code CacheSizeTask uses for its size result, so the handler
		// takes the 0.0 as the new cache size.
		message.what = 3;
		this.settingActivity.shareHandler.sendMessage(message);
	}

	public void onFinish(Double size) {
		Message message = new Message();
		message.obj = 0.0;
		message.what = 3;
		this.settingActivity.shareHandler.sendMessage(message);
	}

	@Override
	public void onResult(Object result) {
		// onFinish posts 0.0 itself and does not read this value.
		onFinish((Double) result);
	}

	@Override
	public Object doInBackground(Object... params) {
		return clearCache((Void[])params);
	}
}
