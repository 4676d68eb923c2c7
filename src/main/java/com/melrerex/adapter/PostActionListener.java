/*
 * Click handler for a post row's delete button that passes its PostItem to the owning
 * PostListAdapter's callback.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Data.PostItem;

class PostActionListener implements View.OnClickListener {

	final PostListAdapter owner;
	private final PostItem item;
	
	PostActionListener(PostListAdapter context, PostItem item) {
		owner = context;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		owner.listener.invoke(item);
	}
}
