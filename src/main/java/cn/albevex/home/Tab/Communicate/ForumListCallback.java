/*
 * Receives the parsed forum list, or a bare error signal without details.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.Forum;

import java.util.List;

public interface ForumListCallback {

    void onSuccess(List<Forum> list);
    void onError();
}
