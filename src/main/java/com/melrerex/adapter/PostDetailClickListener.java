/*
 * Click handler that opens ThreadDetailActivity for one Post, using the owning PostListAdapter's
 * context to build and start the intent.
 */
package com.melrerex.adapter;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Post;
import cn.albevex.home.Tab.Communicate.ThreadDetailActivity;

class PostDetailClickListener implements View.OnClickListener {

	final PostListAdapter owner;
	private final Post post;
	
	PostDetailClickListener(PostListAdapter context, Post item) {
		owner = context;
		post = item;
	}
	
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(owner.context, ThreadDetailActivity.class);
        // The id is stored as a long extra, so the receiver has to read it with getLongExtra.
        intent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", (long)post.getPostId());
        intent.putExtra("cn.albevex.THREAD_SITE", post.getTag());
        owner.context.startActivity(intent);
	}
}
