/*
 * Lists questions sorted by ItemComparator, one community row per question. setQuestions copies
 * the map's values into a list and sorts it. getView fills the title, the answer count and the
 * last-answer lines, and gives each row's container a QuestionClickListener that uses this
 * adapter's context to open the detail screen. Rows themselves are disabled, so taps reach only
 * that container listener.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Data.Question;

import com.melrerex.Util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionListAdapter extends BaseAdapter {

    /**
     * Package-visible so that QuestionClickListener can start activities from it.
     */
    Context context;
    private List<Question> questions;

    public QuestionListAdapter(Context context, Map<String, Question> questionMap) {
        this.context = context;
        setQuestions(questionMap);
    }

    /**
     * Rebuilds the list from the map's values and sorts it, so the map's own order does not affect
     * the result.
     */
    public void setQuestions(Map<String, Question> questionMap) {
        Iterator<String> iterator = questionMap.keySet().iterator();
        questions = new ArrayList<Question>();
        while (iterator.hasNext()) {
            Question result = questionMap.get(iterator.next());
            questions.add(result);
        }
        Collections.sort(questions, new ItemComparator());
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questions != null ? questions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_item, null);
            QuestionListHolder holder = new QuestionListHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.title = (TextView) convertView.findViewById(R.id.question_title);
            holder.answerCount = (TextView) convertView.findViewById(R.id.question_count);
            holder.lastAnswerTime = (TextView) convertView.findViewById(R.id.last_answer_time);
            holder.lastAnswerer = (TextView) convertView.findViewById(R.id.last_answer_member);
            convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        }
        Question question = questions.get(position);
        QuestionListHolder holder = (QuestionListHolder) convertView.getTag();
        holder.title.setText(question.getCategory());
        // getViewCount fills the count label and also decides below whether the last-answer lines
        // appear.
        holder.answerCount.setText(String.format("回答%d个", question.getViewCount()));
        // Visibility is set on both branches because a recycled row may carry the previous
        // question's state: a count of 0 hides both lines, while a count of 2 shows the formatted
        // update time and " By " followed by getContent().
        if (question.getViewCount()>0) {
            holder.lastAnswerTime.setVisibility(View.VISIBLE);
            holder.lastAnswerer.setVisibility(View.VISIBLE);
            holder.lastAnswerTime.setText(String.format("最后一次回答：%s",
                    com.melrerex.Util.DateUtil.formatDate(question.getUpdateTime())));
            holder.lastAnswerer.setText(String.format(" By %s", question.getContent()));
        } else {
            holder.lastAnswerTime.setVisibility(View.GONE);
            holder.lastAnswerer.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind so that a recycled row opens its current
        // question.
        holder.container.setOnClickListener(new QuestionClickListener(this, question));
        return convertView;
    }

}
