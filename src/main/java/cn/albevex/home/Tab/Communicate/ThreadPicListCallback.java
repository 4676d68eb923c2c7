/*
 * Receives the ThreadPic list with the server total, or a bare error.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ThreadPic;

import java.util.ArrayList;

public interface ThreadPicListCallback {

    void onSuccess(ArrayList<ThreadPic> pics, int counts);
    void onError();
}
