package cn.albevex.home.Tab.Communicate;

/**
 * Deferred loadThreads call, run once the forum list request has ended.
 */
class ThreadLoadRunnable implements Runnable
{
  final ForumThreadAdapter adapter;
  private final Runnable callback;

  ThreadLoadRunnable(ForumThreadAdapter paramForumThreadAdapter, Runnable paramRunnable)
  {
    this.adapter = paramForumThreadAdapter;
    this.callback = paramRunnable;
  }

  @Override
  public void run()
  {
    this.adapter.loadThreads(this.callback);
  }
}
