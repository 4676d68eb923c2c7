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

    /**
     * Shows the cached forums for the current city site at once. forums is never null after this.
     */
    public ForumListAdapter(Context paramContext)
    {
        this.context = paramContext;
        this.inflater = LayoutInflater.from(paramContext);
        this.cache = new cn.albevex.home.Tab.cache.ForumListCache(paramContext);
        cache.load();
        if (this.cache.getForums().containsKey(HomeApp.getInstance().getCitySite()))
            this.forums = this.cache.getForums().get(HomeApp.getInstance().getCitySite());

        if (this.forums == null)
            this.forums = new ArrayList();
    }


    public void refreshForums(Runnable paramRunnable)
    {
        // While a request is pending, further calls are dropped and their runnable is never run.
        if (!this.loading)
        {
            this.loading = true;
            ForumRequests.getForumTypes(this.context, new ForumListSyncCallback(this, paramRunnable), false);

        }

    }

    @Override
    public int getCount()
    {
        return this.forums.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
        // Returns the position, not the Forum. Read forums directly for the data.
        return Integer.valueOf(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        if (paramView == null)
            paramView = this.inflater.inflate(2130903096, null);
        TextView localTextView = (TextView)paramView.findViewById(2131100024);
        Forum localForum = this.forums.get(paramInt);
        localTextView.setText(localForum.getForumName());
        // A new listener is set on each bind, so a recycled row opens its current forum.
        paramView.setOnClickListener(new ForumItemClickListener(this, localForum));
        return paramView;
    }
}
