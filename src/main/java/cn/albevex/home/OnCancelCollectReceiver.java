/*
 * Receiver for cancel-collect broadcasts that passes each intent to the IntentReceiver supplied at
 * construction. The context argument is unused.
 */
package cn.albevex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.albevex.home.callback.IntentReceiver;

/**
 * 取消收藏消息接收器。
 */
public class OnCancelCollectReceiver extends BroadcastReceiver {

    private IntentReceiver listener;

    public OnCancelCollectReceiver(IntentReceiver listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.receiveIntent(intent);
    }

}
