/*
 * Holds a thread row's views, stored as the row's tag by ForumThreadAdapter.getView.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.ImageView;
import android.widget.TextView;

public class ThreadViewHolder
{
  ImageView image;
  TextView title;
  TextView author;
  TextView forumName;
  TextView countText;
  TextView dateText;
}
