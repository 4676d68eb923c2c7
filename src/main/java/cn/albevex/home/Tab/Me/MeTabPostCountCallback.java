/*
 * Starts the thread count task for the logged-in id and hash, reported to cancelListener, on both
 * the result and the empty path. On a result it then updates the collect, question and order
 * labels. The task is started before the result is cast or read, so the chain goes on even if that
 * step throws.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.ThreadCountTask;

import java.util.concurrent.Executors;

class MeTabPostCountCallback implements Callback {
    final MeTabActivity activity;


    MeTabPostCountCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        Log.v("allcollect_postcount", "error");
        ThreadCountTask tc = new ThreadCountTask(activity, activity.userLoaded);
        tc.setCallback(activity.cancelListener);
        tc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash()});
    }

    @Override
    public void onResult(Object result) {
        ThreadCountTask tc = new ThreadCountTask(activity, activity.userLoaded);
        tc.setCallback(activity.cancelListener);
        tc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash()});
        User user = (User) result;
        // Labels change only when both the user and its signature are non-null; otherwise the old
        // counts stay. Follow, post and reply counts map to the collect, question and order
        // labels, as in MeTabAllCountCallback.
        if (!(user == null || user.getSignature() == null)) {
            activity.collectCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getFollowCount())}));
            activity.questionCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getPostCount())}));
            activity.orderCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getReplyCount())}));
        }
    }
}
