/*
 * Intent action callback that keeps the activity reference; both perform and handleIntent have
 * empty bodies, so calling either has no effect.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.callback.IntentActionCallback;

class MeTabEmptyListener implements IntentActionCallback {
    final MeTabActivity activity;


    MeTabEmptyListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void perform() {
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
