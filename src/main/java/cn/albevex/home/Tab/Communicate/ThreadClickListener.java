/*
 * Receives the ForumThread of a tapped row from ForumThreadAdapter.onItemClick.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ForumThread;

public abstract interface ThreadClickListener
{
  public abstract void onThreadClick(ForumThread thread);
}
