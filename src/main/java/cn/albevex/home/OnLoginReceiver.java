/*
 * Receiver for login broadcasts that runs the ActionCallback supplied at construction. It ignores
 * the intent entirely, so listeners learn only that a broadcast arrived.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.ActionCallback;

/**
 * 登录消息接收器。
 */
public class OnLoginReceiver extends BroadcastReceiver {

    private ActionCallback listener;

    public OnLoginReceiver(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.perform();
    }

}
