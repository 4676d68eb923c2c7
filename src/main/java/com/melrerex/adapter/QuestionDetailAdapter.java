/*
 * Shows one question followed by its answers. Position 0 is a header built from the Question, and
 * each later position p shows answer p - 1. getItemViewType and getViewTypeCount separate the two
 * layouts, so a recycled view always comes back with a holder of the matching type, and getView
 * fills only that type's fields. Images load through the shared ImageLoader with memory and disk
 * caching and fallback drawables, and setQuestion swaps both the question and its answer list.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Data.Answer;
import cn.albevex.home.Data.Question;

import com.melrerex.Util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QuestionDetailAdapter extends BaseAdapter {
    private List<Answer> answers;
    private Context context;
    private Question question;
    private LayoutInflater inflater;
    /**
     * Caches loaded images in memory and on disk, shows bg_dot while loading, and falls back to
     * the launcher icon for an empty URI or a failed load.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).showImageForEmptyUri(R.drawable.ic_launcher)
            .showImageOnFail(R.drawable.ic_launcher).showStubImage(R.drawable.bg_dot)
            .build();

    public QuestionDetailAdapter(Context context, Question question) {
        this.context = context;
        this.question = question;
        this.answers = question.getAnswers();
        this.inflater = LayoutInflater.from(context);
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
        // The header counts as a row, so the count is answers + 1; with no answer list, only the
        // header is shown.
        return answers != null ? answers.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return question;
        }
        // Position p maps to answer p - 1, so position 3 returns answers.get(2).
        return answers != null ? answers.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns null for any type other than 0 or 1; getItemViewType only ever produces those two
     * values.
     */
    private View inflateRow(int type) {
        View rowView = null;
        if (type == 0) {
            rowView = inflater.inflate(R.layout.question_header, null);
        } else if (type == 1) {
            rowView = inflater.inflate(R.layout.question_item, null);
        }
        return rowView;
    }

    @Override
    public int getItemViewType(int position) {
        int resource = 0;
        if (position == 0) {
            resource = 0;
        } else {
            resource = 1;
        }
        return resource;
    }

    /**
     * Two types give the list separate recycle pools, so a header view is never handed back for an
     * answer row, whose holder fields it lacks.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            convertView = inflateRow(viewType);
            QuestionDetailHolder holder = new QuestionDetailHolder();
            if (viewType == 0) {
                holder.avatar = (ImageView) convertView.findViewById(R.id.question_avatar);
                holder.title = (TextView) convertView.findViewById(R.id.question_name);
                holder.questionTime = (TextView) convertView.findViewById(R.id.question_title);
                holder.time = (TextView) convertView.findViewById(R.id.question_time);
            } else if (viewType == 1) {
                holder.answerAvatar = (ImageView) convertView
                        .findViewById(R.id.answer_avatar);
                holder.answerAuthor = (TextView) convertView.findViewById(R.id.answer_author);
                holder.answerDate = (TextView) convertView.findViewById(R.id.answer_date);
                holder.answerBody = (TextView) convertView.findViewById(R.id.answer_body);
            }
            convertView.setTag(holder);
        }
        // The holder taken from the tag has only its own type's fields set, which is why the
        // branches below match the ones that filled it.
        QuestionDetailHolder holder = (QuestionDetailHolder) convertView.getTag();
        if(viewType == 0){
            ImageLoader.getInstance().displayImage(question.getLocation(),
                    holder.avatar,imageOptions);
            holder.title.setText(question.getTags());
            // Prefixes the formatted creation time with a fixed label.
            holder.time.setText(String.format("提问于%s", DateUtil.formatDate(question.getCreateTime())));
            holder.questionTime.setText(question.getCategory());
        }else if(viewType == 1){
            // The answer's getDate() value is passed as the image URI for the avatar.
            ImageLoader.getInstance().displayImage(answers.get(position-1).getDate(),
                    holder.answerAvatar,imageOptions);
            holder.answerAuthor.setText(answers.get(position-1).getAuthor());
            holder.answerDate.setText(DateUtil.formatRelativeTime(answers.get(position - 1).getTimestamp()));
            holder.answerBody.setText(answers.get(position-1).getContent());
        }
        return convertView;
    }

    /**
     * Replaces the question and re-reads its answers; nothing here asks the list to redraw.
     */
    public void setQuestion(Question question) {
        this.question = question;
        this.answers = question.getAnswers();
    }

}
