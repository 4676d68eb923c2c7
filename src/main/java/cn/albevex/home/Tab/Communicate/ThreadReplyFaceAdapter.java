/*
 * Grid adapter for one page of reply emoji. Each item is a TextCount whose count is a drawable
 * resource id and whose text is the emoji's name. Every cell is a 40 dp square ImageView, and a
 * click on it inserts that emoji into the reply editor.
 */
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

    public ThreadReplyFaceAdapter(ThreadReplyActivity activity, ArrayList items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new ImageView is built on every call, and convertView is never reused.
        ImageView imageView = new ImageView(this.activity);
        // The 40 dp size is converted against the activity, while the padding of 5 is in raw
        // pixels.
        imageView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dpToPx(40, this.activity), DensityUtils.dpToPx(40, this.activity)));
        imageView.setPadding(5, 5, 5, 5);
        // The count is passed straight to setImageResource, so it must be a valid drawable id.
        int drawable = this.items.get(position).getCount();
        String name = this.items.get(position).getText();
        imageView.setImageResource(drawable);
        imageView.setOnClickListener(new ThreadReplyFaceClickListener(this, name, drawable));
        return imageView;
    }
}
