/*
 * Relays each broadcast it receives to a callback given at construction, ignoring the intent's
 * contents, so any registered action triggers it.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.CompletionCallback;

public class OnUserLogoChangeReceiver extends BroadcastReceiver {

	CompletionCallback logoHandler;
	
	
	
	/**
	 * The callback must not be null, or every broadcast fails here.
	 */
	public OnUserLogoChangeReceiver(CompletionCallback complete) {
		super();
		logoHandler = complete;
	}



	@Override
	public void onReceive(Context context, Intent intent) {
		logoHandler.onComplete();
	}

}
