/*
 * Receiver for order-status broadcasts that forwards each intent to handleIntent on the
 * IntentActionCallback supplied at construction, so the listener can read the intent's extras.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.IntentActionCallback;

/**
 * 订单状态消息接收器。
 */
public class OnOrderStatusReceiver extends BroadcastReceiver {

    private IntentActionCallback listener;

    public OnOrderStatusReceiver(IntentActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.handleIntent(intent);
    }

}
