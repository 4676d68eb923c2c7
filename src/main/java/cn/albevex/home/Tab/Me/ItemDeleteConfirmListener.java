package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.CancelFavoriteTask;

class ItemDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ItemDeleteCallback owner;

	ItemDeleteConfirmListener(ItemDeleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CancelFavoriteTask task = new CancelFavoriteTask(owner.activity, true);
		task.setCallback(owner.activity.tabFourListener);
		task.setMessageResId(R.string.data_processing);
		// Arguments go in this order: user id, user hash, collect index, post id, thread site.
		// tabThreeSelected must still be set at confirm time.
		task.execute(
				HomeApp.getInstance().getLoginUserId(),
				HomeApp.getInstance().getLoginUserHash(),
				owner.activity.tabThreeSelected.getIndex(),
				owner.activity.tabThreeSelected.getPost().getPostId(),
				owner.activity.tabThreeSelected.getPost().getTag());
	}
}
