package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

import cn.albevex.home.Data.ForumThread;

/**
 * Opens the detail screen for the tapped thread.
 */
class CommunicateTabThreadClickCallback implements ThreadClickListener
{
    final CommunicateTabActivity activity;

    CommunicateTabThreadClickCallback(CommunicateTabActivity paramCommunicateTabActivity)
    {
        this.activity = paramCommunicateTabActivity;
    }

    @Override
    public void onThreadClick(ForumThread paramForumThread)
    {
        Intent localIntent = new Intent(this.activity, ThreadDetailActivity.class);
        // The two keys differ in prefix, so the detail screen must read exactly these strings.
        localIntent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", paramForumThread.getCreateTime());
        localIntent.putExtra("cn.albevex.THREAD_DETAIL.THREAD_FID", paramForumThread.getReplyCount());
        this.activity.startActivity(localIntent);
    }
}
