/*
 * Receiver for thread-change broadcasts that calls perform on its IntentActionCallback. It does
 * not pass the intent on, so the listener gets no extras from it.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.IntentActionCallback;

/**
 * 帖子变化消息接收器。
 */
public class OnThreadChangeReceiver extends BroadcastReceiver {

    private IntentActionCallback listener;

    public OnThreadChangeReceiver(IntentActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.perform();
    }

}
