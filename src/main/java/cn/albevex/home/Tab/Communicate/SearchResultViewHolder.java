/*
 * Holds the title, author, badge, stats, time and thumbnail views of one search result row.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultViewHolder {
	TextView authorView;
	TextView badgeView;
	TextView statsView;
	ImageView thumbnail;
	TextView timeView;
	TextView titleView;
}
