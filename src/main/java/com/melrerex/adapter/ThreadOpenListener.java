/*
 * Opens ThreadDetailActivity for the tapped post, passing its post id under the thread-id extra
 * key, then plays a slide transition. The adapter's context must be an Activity because of the
 * transition cast.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.R;
import cn.albevex.home.Data.Post;
import cn.albevex.home.Tab.Communicate.ThreadDetailActivity;

class ThreadOpenListener implements View.OnClickListener {

    final PostAdapter adapter;
    private final Post post;

    ThreadOpenListener(PostAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ThreadDetailActivity.class);
        // The cast stores the id as a long extra, so it has to be read back as a long.
        intent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", (long) post.getPostId());
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
