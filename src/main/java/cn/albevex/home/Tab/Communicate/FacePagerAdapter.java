/*
 * Pager adapter over a fixed list of prebuilt face grids. It adds a grid to the pager when the
 * page is needed and removes it when the page is dropped.
 */
package cn.albevex.home.Tab.Communicate;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

class FacePagerAdapter extends PagerAdapter{

	final ThreadEditorActivity activity;
	private ArrayList<GridView> pages;
	
	public FacePagerAdapter(ThreadEditorActivity activity, ArrayList grids) {
		this.activity = activity;
		this.pages = grids;
	}

	/**
	 * Removal is needed so the same grid can be added again later, because a view can have only
	 * one parent.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * The page object returned is the grid view itself, which is why isViewFromObject can compare
	 * by equality.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

}
