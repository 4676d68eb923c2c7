/*
 * Receiver that calls the VoidCallback given at construction for every broadcast it gets. The
 * intent's contents are ignored, so only the arrival of a broadcast matters.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.VoidCallback;

/**
 * 城市改变消息接收器。
 */
public class OnCityChangeReceiver extends BroadcastReceiver {

    private VoidCallback listener;

    public OnCityChangeReceiver(VoidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.invoke();
    }

}
