/*
 * Confirms the forum chosen on the wheel. It shows its name on the forum button, records it as
 * selectedForum, closes the popup and moves focus to the content field.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ForumPickerClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	private final String[] items;
	
	ForumPickerClickListener(ThreadEditorActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		// The same wheel index reads both items and forumList, so the two must have the same order
		// and length.
		activity.forumButton.setText(items[activity.wheelView.getCurrentItem()]);
		activity.selectedForum = activity.forumList.get(activity.wheelView.getCurrentItem());
		activity.forumPopup.dismiss();
		activity.inputEdit.setFocusable(true);
		activity.inputEdit.setFocusableInTouchMode(true);
		activity.inputEdit.requestFocus();
	}

}
