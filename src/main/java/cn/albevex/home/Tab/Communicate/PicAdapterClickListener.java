/*
 * Tapping a full-screen picture closes the viewer. The adapter's context must be a
 * CheckPicOnlyActivity, or the cast fails.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class PicAdapterClickListener implements View.OnClickListener {
	final ThreadPicPagerAdapter adapter;

	PicAdapterClickListener(ThreadPicPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		((CheckPicOnlyActivity) this.adapter.context).finish();
	}
}
