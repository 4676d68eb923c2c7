/*
 * Forwards a tap to the owning StyleGridAdapter's listener, passing the StyleItem captured when
 * the view was bound.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Data.StyleItem;

class ItemSelectListener implements View.OnClickListener {
     final StyleGridAdapter owner;
	 private final StyleItem item;
     
	 ItemSelectListener(StyleGridAdapter owner, StyleItem item){
		 this.owner=owner;
		 this.item=item;
	 }
	 
	public void onClick(View v) {
		owner.listener.invoke(item);
	}

}
