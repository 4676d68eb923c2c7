/*
 * On click, takes the picture on the current page of CheckPicOnlyActivity's pager and asks the
 * shared ImageLoader to load it. The result goes to ShareImageLoadingListener.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageLoadClickListener implements View.OnClickListener {
	final CheckPicOnlyActivity activity;
	String imageUrl;

	ImageLoadClickListener(CheckPicOnlyActivity activity) {
		this.activity = activity;
		this.imageUrl = "";
	}

	public void onClick(View view) {
		String str = this.activity.picAdapter.pics.get(this.activity.picPager.getCurrentItem()).getPicUrl();
		ImageLoader.getInstance().loadImage(str, new ShareImageLoadingListener(this));
	}
}
