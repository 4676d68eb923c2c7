/*
 * Callback a list adapter uses to report which forum thread was tapped.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.ForumThread;

public abstract interface ForumThreadClickListener {
	public abstract void onThreadClick(ForumThread thread);
}
