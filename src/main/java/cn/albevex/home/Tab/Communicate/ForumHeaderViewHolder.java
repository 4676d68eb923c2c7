/*
 * Plain field holder for the text and image views of a forum header row; it has no methods and
 * sets nothing itself.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.ImageView;
import android.widget.TextView;

class ForumHeaderViewHolder {
	TextView tagView;
	TextView hotView;
	TextView titleView;
	ImageView picView;
	TextView contentView;
	TextView authorView;
	TextView dateView;
	TextView floorView;
	TextView replyCountView;
}
