package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Forum;

/**
 * Opens the thread list of the forum bound to the tapped row.
 */
class ForumItemClickListener implements View.OnClickListener
{
    final ForumListAdapter adapter;
    private final Forum forum;

    ForumItemClickListener(ForumListAdapter paramForumListAdapter, Forum paramForum)
    {
        this.adapter = paramForumListAdapter;
        this.forum = paramForum;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.adapter.context, ForumThreadListActivity.class);
        // Passing Forum as an extra requires it to be Serializable or Parcelable.
        localIntent.putExtra("forum", this.forum);
        this.adapter.context.startActivity(localIntent);
    }
}
