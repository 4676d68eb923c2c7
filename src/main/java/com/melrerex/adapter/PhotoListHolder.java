/*
 * Caches one upload row's views for PhotoListAdapter.getView.
 */
package com.melrerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoListHolder {

    ImageView image;
    TextView title;
    TextView subtitle;
    TextView progress;
    TextView detail;
    TextView date;

}
