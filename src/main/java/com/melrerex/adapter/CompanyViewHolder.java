/*
 * Caches the views of one company_item row, stored as its tag so CompanyAdapter skips findViewById
 * on reuse.
 */
package com.melrerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CompanyViewHolder {
	LinearLayout container;
    View divider;
    TextView name;
    TextView discount; 
    ImageView logo;
    ImageView arrow;
}
