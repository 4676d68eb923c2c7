package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.albevex.home.Data.TextCount;

import com.melrerex.Util.DensityUtils;

import java.util.ArrayList;

/**
 * 适配器--回复框表情
 */
class ThreadReplyFaceAdapter extends BaseAdapter
{
    final ThreadReplyActivity activity;
    private ArrayList<TextCount> items;

    /**
     * Each TextCount entry holds the drawable resource id in getCount and the face's tag name in
     * getText.
     */
    public ThreadReplyFaceAdapter(ThreadReplyActivity paramActivity, ArrayList paramArrayList)
    {
        this.activity = paramActivity;
        this.items = paramArrayList;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        // A new ImageView is built on every call, and paramView is never reused.
        ImageView localImageView = new ImageView(this.activity);
        localImageView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dpToPx(40, this.activity), DensityUtils.dpToPx(40, this.activity)));
        // Padding is in raw pixels, unlike the 40dp cell size.
        localImageView.setPadding(5, 5, 5, 5);
        int i = this.items.get(paramInt).getCount();
        String str = this.items.get(paramInt).getText();
        localImageView.setImageResource(i);
        localImageView.setOnClickListener(new ThreadReplyFaceClickListener(this, str, i));
        return localImageView;
    }
}
