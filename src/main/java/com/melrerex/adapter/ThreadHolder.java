/*
 * Caches the container, avatar and text views of one thread row, so they are looked up only once.
 */
package com.melrerex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ThreadHolder {

    LinearLayout container;
    ImageView avatar;
    TextView time;
    TextView title;
    TextView tag;
    TextView summary;
    TextView replyCount;

}
