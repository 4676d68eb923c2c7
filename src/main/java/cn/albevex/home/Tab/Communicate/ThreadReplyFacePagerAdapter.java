/*
 * Pages the reply screen's emoji grids, each page being a prebuilt GridView from the given list.
 * instantiateItem adds the page view to the ViewPager and returns that view as the page key. That
 * is why isViewFromObject compares the two directly and destroyItem removes that same view.
 */
package cn.albevex.home.Tab.Communicate;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

class ThreadReplyFacePagerAdapter extends PagerAdapter
{
    final ThreadReplyActivity activity;
    private ArrayList<GridView> pages;

    public ThreadReplyFacePagerAdapter(ThreadReplyActivity activity, ArrayList pages)
    {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public int getCount()
    {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }
}
