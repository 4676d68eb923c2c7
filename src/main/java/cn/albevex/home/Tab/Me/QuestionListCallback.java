/*
 * Takes one page of the user's questions as a title-to-Question map. On a first load it replaces
 * the user's cache entry with that page and saves it, clears the shown questions and resets page
 * to 1. On a load-more it increments page. The page is then merged into questions, and message 3
 * asks QuestionListHandler for an adapter refresh. An empty map changes no data, but, like
 * onEmpty, still ends the refresh, clears isLoading and removes the footer.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.Question;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.Map;

class QuestionListCallback implements Callback {
	final QuestionListActivity activity;
	QuestionListCallback(final QuestionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		Map<String, Question> newMap = (Map<String, Question>) result;
		if (newMap.size() > 0) {
			if (activity.firstLoad) {// 清除原有数据
				activity.questionCache.loadCache();
				Map<String, Map<String, Question>> map = activity.questionCache
						.getCache();
				// The user's cache entry becomes this first page alone, and pages added later by
				// load-more are not written to the cache here.
				map.put(HomeApp.getInstance().getLoginUserId(), newMap);
				activity.questionCache.setCache(map);
				activity.questionCache.saveCache();
				
				activity.questions.clear();
				activity.page = 1;
			} else {
				activity.page++;
			}
			// questions is keyed by title, so a title repeated across pages keeps one entry, the
			// later one.
			activity.questions.putAll(newMap);
			activity.handler.sendEmptyMessage(3);
		}
		activity.listView.onRefreshComplete();
		activity.isLoading = false;
		activity.listView.removeFooterView(activity.loadingView);
	}
	@Override
	public void onEmpty() {
		activity.listView.onRefreshComplete();
		activity.isLoading = false;
		activity.listView.removeFooterView(activity.loadingView);
		Log.v("question_list", "question_list_error");
		
	}

}
