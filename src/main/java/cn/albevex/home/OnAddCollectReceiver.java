/*
 * Receiver that hands each received intent to the IntentHandler given at construction. Registering
 * code decides which broadcasts reach it, and a null listener fails on the first broadcast.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.IntentHandler;

public class OnAddCollectReceiver extends BroadcastReceiver {

    private IntentHandler listener;

    public OnAddCollectReceiver(IntentHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.handleIntent(intent);
    }

}
