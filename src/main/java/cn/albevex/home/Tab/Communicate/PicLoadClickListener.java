/*
 * Click handler in the picture-only viewer that loads the full image for the page the pager
 * currently shows, using the pager position as the index into the adapter's picture list, and
 * hands the result to ThreadPicImageListener together with that picture.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import cn.albevex.home.Data.ThreadPic;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Set click listener to download pic
 * 
 */
 class PicLoadClickListener implements View.OnClickListener {
    final CheckPicOnlyActivity activity;

    PicLoadClickListener(CheckPicOnlyActivity activity) {
      this.activity = activity;
    }

	@Override
    public void onClick(View v) {
      ThreadPic pic = activity.picAdapter.pics.get(activity.picPager.getCurrentItem());
      ImageLoader.getInstance().loadImage(pic.getPicUrl() , new ThreadPicImageListener(this, pic));
    }
  }
