/*
 * Keeps a list of reply entries in memory and persists it as JSON through the FileStore base's
 * readFile and writeFile. The file is named replylist and sits under the app's cache path.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.Extras;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReplyListCache extends FileStore<Extras> {
    private List<Extras> replies = new ArrayList();

    public ReplyListCache(Context context) {
    }

    public List<Extras> getReplies() {
        return this.replies;
    }

    public void setReplies(List<Extras> list) {
        this.replies = list;
    }

    @Override
    public File getFile() {
        // The cache path is joined directly with the name and no separator is added, so the path
        // must end with one for the file to land inside it.
        return new File(new StringBuilder(String.valueOf(HomeApp.getInstance().getCachePath())).append("replylist").toString());
    }

    public void loadReplies() {
        String readFile = readFile();
        if (readFile != null) {
            // The token carries the generic List<Extras> type, so Gson builds Extras objects
            // rather than maps.
            List list = (List) new Gson().fromJson(readFile, new ReplyListReadToken(this).getType());
            // The same list instance is cleared and refilled, so a list obtained earlier from
            // getReplies sees the loaded data. A null read leaves it untouched.
            this.replies.clear();
            this.replies.addAll(list);
        }
    }

    public void saveReplies() {
        writeFile(new Gson().toJson((Object) this.replies, new ReplyListWriteToken(this).getType()));
    }
}
