/*
 * Click handler for a style row's top badge in edit mode; it hands its StyleItem to the
 * StyleGridAdapter callback.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Data.StyleItem;

class StyleActionListener implements View.OnClickListener {

	final StyleGridAdapter owner;
	private final StyleItem style;
	
	StyleActionListener(StyleGridAdapter context, StyleItem item) {
		owner = context;
		style = item;
	}
	
	@Override
	public void onClick(View v) {
		owner.listener.invoke(style);
	}
}
