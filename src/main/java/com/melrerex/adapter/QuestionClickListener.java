/*
 * Opens QuestionDetailActivity for a tapped question row, passing the question's title under "qid"
 * and its view count under "count", then plays a slide-in-from-right transition. The adapter's
 * context must be an Activity because of the transition cast.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.R;
import cn.albevex.home.Data.Question;
import cn.albevex.home.Tab.Me.QuestionDetailActivity;

class QuestionClickListener implements View.OnClickListener {

    final QuestionListAdapter adapter;
    private final Question question;

    QuestionClickListener(QuestionListAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        intent.putExtra("qid", question.getTitle());
        intent.putExtra("count", question.getViewCount());
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
