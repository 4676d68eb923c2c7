package cn.albevex.home.Tab.Communicate;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Pages are prebuilt GridViews, so a position always returns the same instance.
 */
class ThreadReplyFacePagerAdapter extends PagerAdapter
{
    final ThreadReplyActivity activity;
    private ArrayList<GridView> pages;

    public ThreadReplyFacePagerAdapter(ThreadReplyActivity paramActivity, ArrayList paramArrayList)
    {
        this.activity = paramActivity;
        this.pages = paramArrayList;
    }

    @Override
    public void destroyItem(View paramView, int paramInt, Object paramObject)
    {
        ((ViewPager)paramView).removeView((View)paramObject);
    }

    @Override
    public int getCount()
    {
        return this.pages.size();
    }

    /**
     * Adding works only because destroyItem removed the page first, since a view can have one
     * parent.
     */
    @Override
    public Object instantiateItem(View paramView, int paramInt)
    {
        ((ViewPager)paramView).addView(this.pages.get(paramInt));
        return this.pages.get(paramInt);
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject)
    {
        // The page object is the view itself, so equality decides the match.
        return paramView.equals(paramObject);
    }
}
