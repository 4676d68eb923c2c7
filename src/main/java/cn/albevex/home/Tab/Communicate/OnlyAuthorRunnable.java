/*
 * The step handed to the "only author" reload: it syncs the favourite checkbox and ends the
 * refresh animation.
 */
package cn.albevex.home.Tab.Communicate;

class OnlyAuthorRunnable implements Runnable{

	final OnlyAuthorClickListener outer;
	
	OnlyAuthorRunnable(OnlyAuthorClickListener onlyAuthorClickListener) {
		outer = onlyAuthorClickListener;
	}

	@Override
	public void run() {
		// autoRefresh is false while the checkbox is set, and it is always left true afterwards.
		outer.activity.autoRefresh = false;
		outer.activity.favCheck.setChecked(outer.activity.postAdapter.favorited);
		outer.activity.autoRefresh = true;
		
		outer.activity.threadListView.onRefreshComplete();
	}

}
