/*
 * Holds the name and header-letter text views of one city row so that recycled rows skip view
 * lookups.
 */
package cn.albevex.home.Tab.Cases;

import android.widget.TextView;

class CityViewHolder
{
	final CityListAdapter owner;

	CityViewHolder(CityListAdapter owner)
	{
		this.owner = owner;
	}
	
	TextView nameView;
	
	TextView letterView;
	
}
