package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnRefreshListener;

class AnswerListLoadMoreListener implements OnRefreshListener {
	final QuestionDetailActivity activity;
	AnswerListLoadMoreListener(final QuestionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!activity.refreshing) {
			activity.refreshing = true;
			activity.hasMore = true;
			activity.handler.sendEmptyMessage(1);
		}

	}

}
