/*
 * Defers loadThreads until the forum-list request ends; refresh passes it to loadForums with the
 * caller's callback.
 */
package cn.albevex.home.Tab.Communicate;

class ThreadLoadRunnable implements Runnable
{
  final ForumThreadAdapter adapter;
  private final Runnable callback;

  ThreadLoadRunnable(ForumThreadAdapter adapter, Runnable callback)
  {
    this.adapter = adapter;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.adapter.loadThreads(this.callback);
  }
}
