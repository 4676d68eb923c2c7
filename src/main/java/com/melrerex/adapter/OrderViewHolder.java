package com.melrerex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one order_item row's container, two texts and arrow as the row's tag.
 */
public class OrderViewHolder {
	LinearLayout container;
    TextView dateText;
    TextView statusText;
    ImageView arrow;
}
