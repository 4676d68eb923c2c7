/*
 * Decides where the app goes once the splash delay ends, then closes the splash screen. A launch
 * without extras shows the intro on first launch and the main tab host otherwise. Every path uses
 * a fade transition.
 */
package cn.albevex.home.SplashScreen;

import android.content.Intent;
import android.os.Bundle;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Intro.IntroActivity;
import cn.albevex.home.Tab.MainTabHostActivity;

class SplashRunnable implements Runnable {

	final SplashScreenActivity splashActivity;

	SplashRunnable(SplashScreenActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {

		boolean isFirstLaunch = HomeApp.getInstance().isFirstLaunch();

		Intent intent = this.splashActivity.getIntent();

		// Extras are checked before the first-launch flag, so a launch carrying extras skips the
		// intro even on first run and forwards them to the tab host.
		if ((intent != null) && (intent.getExtras() != null)) {

			Bundle extras = intent.getExtras();

			Intent itemIntent = new Intent(this.splashActivity, MainTabHostActivity.class);

			itemIntent.putExtras(extras);
			
			splashActivity.startActivity(itemIntent);

			splashActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			
		} else if (isFirstLaunch) {

			Intent itemIntent = new Intent(this.splashActivity, IntroActivity.class);
			
			splashActivity.startActivity(itemIntent);

			splashActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			
		} else {
			Intent itemIntent = new Intent(this.splashActivity, MainTabHostActivity.class);
			splashActivity.startActivity(itemIntent);

			splashActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			
		}

		// Runs after every branch, so the splash is not left on the back stack behind the new
		// screen.
		splashActivity.finish();
	}
}
