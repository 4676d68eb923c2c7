/*
 * Caches a company_item2 row's child views as the row's tag for getView.
 */
package com.melrerex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CollectCompanyViewHolder {
	
    LinearLayout container;	    
    TextView title;    
    ImageView avatar; 
    TextView name;    
    ImageView badge;
}
