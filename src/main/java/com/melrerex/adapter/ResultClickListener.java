/*
 * Returns a picked entry to whoever started the current Activity: on click it puts id and title
 * into a result Intent with RESULT_OK, finishes the Activity, then plays the platform slide
 * animations. The adapter's context must be the Activity to be finished.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResultClickListener implements View.OnClickListener {

    final ListItemAdapter adapter;
    private final int id;
    private final String title;

    ResultClickListener(ListItemAdapter adapter, int id, String title) {
        this.adapter = adapter;
        this.id = id;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
        ((Activity) adapter.context).finish();
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

}
