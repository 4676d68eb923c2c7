/*
 * Click handler bound to one forum row; it opens ForumThreadListActivity from the adapter's
 * context, with that Forum object as the "forum" extra.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Forum;

class ForumItemClickListener implements View.OnClickListener
{
    final ForumListAdapter adapter;
    private final Forum forum;

    ForumItemClickListener(ForumListAdapter adapter, Forum forum)
    {
        this.adapter = adapter;
        this.forum = forum;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.adapter.context, ForumThreadListActivity.class);
        intent.putExtra("forum", this.forum);
        this.adapter.context.startActivity(intent);
    }
}
