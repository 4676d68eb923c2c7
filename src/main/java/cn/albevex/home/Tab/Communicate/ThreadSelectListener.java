/*
 * Single-method callback through which a chosen ForumThread reaches a listener.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ForumThread;

public abstract interface ThreadSelectListener
{
  public abstract void onThreadSelected(ForumThread thread);
}
