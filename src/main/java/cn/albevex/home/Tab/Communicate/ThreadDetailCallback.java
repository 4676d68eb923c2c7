package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.Data.TimedRecord;

import java.util.List;

/**
 * favorited carries the favourite flag, and is 0 when the server omits it.
 */
public interface ThreadDetailCallback {

    void onSuccess(List<TimedRecord> records, ForumThread t, int counts, int favorited);
    void onError(String error);
}
