/*
 * Background task that measures the app cache path and the external cache directory with
 * SettingMoreActivity.getFileSizeMb and posts the sum to the activity's shareHandler as message
 * code 3. doInBackground computes the total and onResult forwards it through sendCacheSize. When
 * the task ends with no result, onEmpty posts 0.0 instead, so the handler receives a Double either
 * way.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.BaseTask;

import java.io.File;

class CacheSizeTask extends BaseTask {
	final SettingMoreActivity settingActivity;

	public CacheSizeTask(SettingMoreActivity activity, Activity context, boolean showWaitingDialog) {
		super(context, showWaitingDialog);
		settingActivity = activity;
	}

	public Double computeCacheSize(Void... params) {
		File homeCacheDir = new File(HomeApp.getInstance().getCachePath());
		File imageCacheDir = new File(this.settingActivity.getExternalCacheDir().getAbsolutePath());
		
		// The two sizes are simply added together; getFileSizeMb sets the unit.
		double size = this.settingActivity.getFileSizeMb(homeCacheDir) + this.settingActivity.getFileSizeMb(imageCacheDir);
		return size;
	}

	@Override
	public void onEmpty() {
		Message message = new Message();
		message.what = 3;
		message.obj = 0.0;
		this.settingActivity.shareHandler.sendMessage(message);
	}
	
	public void sendCacheSize(Double size) {
		Message message = new Message();
		message.what = 3;
		// For example, directory sizes of 1.5 and 0.25 post obj 1.75.
		message.obj = size;
		this.settingActivity.shareHandler.sendMessage(message);
	}

	@Override
	public void onResult(Object result) {
		sendCacheSize((Double)result);
	}

	@Override
	public Object doInBackground(Object... params) {
		return computeCacheSize((Void[])params);
	}
}
