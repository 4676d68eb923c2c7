/*
 * Captures the List<Extras> type for Gson when ReplyListCache reads its JSON file; the owner
 * reference is only stored.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.Extras;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReplyListReadToken extends TypeToken<List<Extras>> {
    final ReplyListCache owner;

    ReplyListReadToken(ReplyListCache replyListCache) {
        this.owner = replyListCache;
    }
}
