/*
 * Holds views for either row type of QuestionDetailAdapter; any one instance has only the header
 * fields or only the answer fields set.
 */
package com.melrerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class QuestionDetailHolder {

    ImageView avatar;
    TextView title;
    TextView questionTime;
    
    ImageView answerAvatar;
    TextView answerAuthor;
    TextView answerDate;
    TextView time;
    TextView answerBody;

}
