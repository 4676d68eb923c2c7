/*
 * Shows the collect, question and order counts from a fetched User and then chains the next
 * request. That request is a favourite total task for the logged-in id and hash, with its result
 * going to the activity's orders listener. The empty path logs and starts the same task, so one
 * failed count does not stop later loads.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.FavoriteTotalTask;

import java.util.concurrent.Executors;

class MeTabAllCountCallback implements Callback {
    final MeTabActivity activity;


    MeTabAllCountCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        Log.v("allcount", "error");
        FavoriteTotalTask ft = new FavoriteTotalTask(activity, activity.userLoaded);
        ft.setCallback(activity.ordersListener);
        ft.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash()});
    }

    @Override
    public void onResult(Object result) {
        User user = (User) result;
        if (user != null) {
            // Follow, post and reply counts fill the collect, question and order labels, wrapped
            // in full-width parentheses, so 12 becomes "（12）". A null user leaves the old text.
            activity.collectCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getFollowCount())}));
            activity.questionCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getPostCount())}));
            activity.orderCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getReplyCount())}));
        }
        FavoriteTotalTask ft = new FavoriteTotalTask(activity, activity.userLoaded);
        ft.setCallback(activity.ordersListener);
        ft.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash()});
    }
}
