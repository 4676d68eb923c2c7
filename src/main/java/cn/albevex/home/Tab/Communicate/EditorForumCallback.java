/*
 * Receives the forum list fetched for the editor and stores it in the activity's forum list and in
 * a persistent cache keyed by the current city site.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.Toast;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import java.util.List;
import java.util.Map;

class EditorForumCallback implements ForumListCallback{

	final ThreadEditorActivity activity;
	
	EditorForumCallback(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "加载论坛版块失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(List<Forum> forums) {
		// The store is reloaded first, so entries saved for other city sites are kept when this
		// one is added.
		activity.forumStore.load();
		Map map = activity.forumStore.getForums();
		// Any list already cached for this city site is replaced.
		map.put(HomeApp.getInstance().getCitySite(), forums);
		activity.forumStore.setForums(map);
		activity.forumStore.save();
		activity.forumList = forums;
	}

}
