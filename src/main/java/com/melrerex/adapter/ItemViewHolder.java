/*
 * Holds references to one row's layouts, panels, images and text views, with no behaviour of its
 * own.
 */
package com.melrerex.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder { 
	RelativeLayout topLayout;
	RelativeLayout bottomLayout;
	ImageView arrow;
	FrameLayout leftPanel;
	FrameLayout rightPanel;
	ImageView thumbnail;
	ImageView flag;
	TextView title;
	TextView subtitle;
	ImageView badge;
}
