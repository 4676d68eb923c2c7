/*
 * On completion, reloads the cached users and refreshes the activity's avatar from the logged-in
 * user's signature field.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.CompletionCallback;

import java.util.Map;

class MeTabUserRefreshListener implements CompletionCallback {
    final MeTabActivity activity;


    MeTabUserRefreshListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onComplete() {
        // The store is reloaded on every call, so users saved since the last load are seen.
        activity.userStore.loadUsers();
        Map<String, User> userMap = activity.userStore.getUserMap();
        String userId = HomeApp.getInstance().getLoginUserId();
        // fall back to an empty user when the logged-in user is not cached
        User u = new User();
        if (userMap.containsKey(userId)) {
            u = userMap.get(userId);
        }
        String imgurl = u.getSignature();
        activity.refreshAvatar(imgurl);
    }
}
