/*
 * Caches the child views of one post row, so getView looks them up only when the row is first
 * inflated.
 */
package com.melrerex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PostViewHolder {
    LinearLayout container;	    
    TextView title;
    TextView author;
    TextView summary;
    TextView stats;
    TextView date;
    ImageView thumbnail;
    ImageView deleteButton;
}
