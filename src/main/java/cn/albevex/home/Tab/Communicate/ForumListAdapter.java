/*
 * List adapter for the forums of the current city site. It starts from the disk-cache entry for
 * that site, or from an empty list. refreshForums fetches fresh forum types through ForumRequests;
 * ForumListSyncCallback then writes the result into the cache and into forums and runs the
 * caller's completion task.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块列表适配器
 */
public class ForumListAdapter extends BaseAdapter
{
    Context context;
    cn.albevex.home.Tab.cache.ForumListCache cache;
    private LayoutInflater inflater;
    List<Forum> forums;
    // 正在加载标识
    boolean loading = false;

    public ForumListAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cache = new cn.albevex.home.Tab.cache.ForumListCache(context);
        cache.load();
        if (this.cache.getForums().containsKey(HomeApp.getInstance().getCitySite()))
            this.forums = this.cache.getForums().get(HomeApp.getInstance().getCitySite());

        if (this.forums == null)
            this.forums = new ArrayList();
    }


    public void refreshForums(Runnable onDone)
    {
        // While a refresh is in flight, further calls return without running onDone, so that
        // caller's completion never fires. ForumListSyncCallback clears the flag on success and on
        // error.
        if (!this.loading)
        {
            this.loading = true;
            ForumRequests.getForumTypes(this.context, new ForumListSyncCallback(this, onDone), false);

        }

    }

    @Override
    public int getCount()
    {
        return this.forums.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the Forum.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = this.inflater.inflate(2130903096, null);
        TextView nameView = (TextView)convertView.findViewById(2131100024);
        Forum forum = this.forums.get(position);
        nameView.setText(forum.getForumName());
        convertView.setOnClickListener(new ForumItemClickListener(this, forum));
        return convertView;
    }
}
