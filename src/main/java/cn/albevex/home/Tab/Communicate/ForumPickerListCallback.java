/*
 * Answers a forum-list load started by ForumLoadClickListener: a failure shows a toast, and a
 * success caches the list and opens the picker.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.Toast;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import java.util.List;
import java.util.Map;

class ForumPickerListCallback implements ForumListCallback{

	final ForumLoadClickListener outer;
	
	ForumPickerListCallback(ForumLoadClickListener forumLoadClickListener) {
		this.outer = forumLoadClickListener;
	}

	@Override
	public void onError() {
		Toast.makeText(outer.activity, "获取版块列表失败，请重试...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(List<Forum> forums) {
		// Loads the store first so other sites' entries survive; this list replaces only the
		// current city site's entry before saving.
		outer.activity.forumStore.load();
		Map map = outer.activity.forumStore.getForums();
		map.put(HomeApp.getInstance().getCitySite(), forums);
		outer.activity.forumStore.setForums(map);
		outer.activity.forumStore.save();
		outer.activity.forumList = forums;
		outer.activity.showForumPicker();
	}

}
