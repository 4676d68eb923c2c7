/*
 * Starts the user count task, reported to questionListener, on both the result and the empty path.
 * For a non-null User it then refreshes the avatar from the signature field and stores the avatar
 * and address fields as the login id and hash.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.UserCountTask;

import java.util.concurrent.Executors;

class MeTabUserInfoCallback implements Callback {
    final MeTabActivity activity;


    MeTabUserInfoCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        Log.v("userinfo", "error");
        UserCountTask uc = new UserCountTask(activity, activity.userLoaded);
        uc.setCallback(activity.questionListener);
        uc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserHash(), HomeApp.getInstance().getLoginUserId()});
    }

    @Override
    public void onResult(Object result) {
        // The task reads the login hash and id before they are overwritten below, so it runs with
        // the previous values.
        UserCountTask uc = new UserCountTask(activity, activity.userLoaded);
        uc.setCallback(activity.questionListener);
        uc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserHash(), HomeApp.getInstance().getLoginUserId()});
        User user = (User) result;
        if (user != null) {
            activity.refreshAvatar(user.getSignature());
            HomeApp.getInstance().setLoginUserId(user.getAvatar());
            HomeApp.getInstance().setLoginUserHash(user.getAddress());
        }
    }
}
