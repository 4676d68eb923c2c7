/*
 * Caches one community row's views for QuestionListAdapter.getView.
 */
package com.melrerex.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class QuestionListHolder {

    LinearLayout container;
    TextView title;
    TextView answerCount;
    TextView lastAnswerTime;
    TextView lastAnswerer;

}
