/*
 * Publish button for the editor. It checks the fields and, if they pass, starts the publish chain
 * by syncing the user first.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.widget.Toast;

import cn.albevex.home.R;

class PublishClickListener implements View.OnClickListener {

	final ThreadEditorActivity activity;

	PublishClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Text is trimmed, so a field holding only spaces counts as empty.
		if (activity.inputEdit.getText().toString().trim().equals("") 
				|| activity.titleEdit.getText().toString().trim().equals("")) {
			Toast.makeText(activity, "标题和帖子内容不能为空!", Toast.LENGTH_SHORT).show();
		}
		else if (activity.selectedForum == null) {
			Toast.makeText(activity, "请选择版块分类", Toast.LENGTH_SHORT).show();
		}
		else {
			// On success the thread is created by PublishSuccessCallback.
			ForumRequests.syncUser(activity, R.string.sync_queue_add, new PublishSuccessCallback(this));
		}
	}

}
