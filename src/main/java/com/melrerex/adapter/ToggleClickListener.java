/*
 * Maps a group index to a child index as 2*index+1 and asks the StyleGridAdapter to open that
 * style's detail, so index 2 opens child 5.
 */
package com.melrerex.adapter;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{
     final StyleGridAdapter owner;
	 private final int index;
     
	 ToggleClickListener(StyleGridAdapter owner, int index){
		 this.owner=owner;
		 this.index=index;
	 }
	
	@Override
	public void onClick(View v) {
		int childIndex=2*index+1;
		owner.openStyleDetail(childIndex);
	}

}
