/*
 * Pages through style images as zoomable PhotoViews. Each page is created fresh, loaded through
 * the shared ImageLoader, and given a PhotoTapListener that closes the host screen and returns
 * that page's index. The page view itself is the key object, so isViewFromObject compares the two
 * by equality.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.Tab.Styles.view.ZoomAbleViewPager;

import com.example.android.bitmapfun.util.ImageFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
		
		Context context;
		/**
		 * Holds only the most recently created page, because each call to instantiateItem
		 * overwrites it.
		 */
		private PhotoView photoView;
        private ImageFetcher imageFetcher;
        private ArrayList<StyleDetail> styles;

        public PhotoPagerAdapter(Context context, ArrayList<StyleDetail> styles, ImageFetcher imageFetcher){
        	this.context = context;
        	this.styles = styles;
        	this.imageFetcher = imageFetcher;
        }
        
		/**
		 * The container must be a ZoomAbleViewPager, or the cast throws.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ZoomAbleViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return styles.size();
		}

		@Override
		public Object instantiateItem(ViewGroup viewGroup, final int position) {
			photoView = new PhotoView(context);
			ImageLoader.getInstance().displayImage(styles.get(position).getImageUrl(), photoView);
            photoView.setOnPhotoTapListener(new PhotoTapListener(this, position));
			viewGroup.addView(photoView);
			
			return photoView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

	}
