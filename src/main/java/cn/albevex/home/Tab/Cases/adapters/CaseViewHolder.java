/*
 * Caches the views of one inflated case row so that binding skips repeated lookups. Type 0 rows
 * fill the first three images and type 1 rows the fourth to sixth; both fill the title fields.
 */
package cn.albevex.home.Tab.Cases.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.Tab.Cases.Widget.SelfDefineRoundImageView;

public class CaseViewHolder {
	
	public SelfDefineRoundImageView firstImage;
	
	public SelfDefineRoundImageView secondImage;
	
	public SelfDefineRoundImageView thirdImage;
	
	public SelfDefineRoundImageView fourthImage;
	
	public SelfDefineRoundImageView fifthImage;
	
	public SelfDefineRoundImageView sixthImage;
	
	public TextView titleView;
	
	RelativeLayout titleLayout;
	
	
	
	
}
