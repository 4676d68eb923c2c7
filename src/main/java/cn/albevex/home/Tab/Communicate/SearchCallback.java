/*
 * Receives search results with the server's total, or an int error code.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ForumThread;

import java.util.ArrayList;

public interface SearchCallback {

    void onSuccess(ArrayList<ForumThread> threads, int counts);
    void onError(int error);
}
