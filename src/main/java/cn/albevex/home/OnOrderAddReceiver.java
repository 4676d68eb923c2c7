/*
 * Receiver for order-added broadcasts that calls perform on its IntentActionCallback. The intent
 * is not passed on, unlike OnOrderStatusReceiver, which hands it over.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.IntentActionCallback;

/**
 * 下单消息接收器。
 */
public class OnOrderAddReceiver extends BroadcastReceiver {

    private IntentActionCallback listener;

    public OnOrderAddReceiver(IntentActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.perform();
    }

}
