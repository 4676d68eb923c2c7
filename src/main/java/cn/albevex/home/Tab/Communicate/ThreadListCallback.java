/*
 * Receives a page of ForumThread items with the total count, or a bare error.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ForumThread;

import java.util.ArrayList;

public interface ThreadListCallback {

    void onSuccess(ArrayList<ForumThread> threads, int counts);
    void onError();
}
