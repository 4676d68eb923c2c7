/*
 * perform copies the login state from the app singleton into the activity's loggedIn field and
 * only then refreshes the user panel, so the panel reflects the current state.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.ActionCallback;

class MeTabToggleListener implements ActionCallback {
    final MeTabActivity activity;


    MeTabToggleListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void perform() {
        activity.loggedIn = HomeApp.getInstance().isLoggedIn();
        activity.refreshUserPanel();
    }
}
