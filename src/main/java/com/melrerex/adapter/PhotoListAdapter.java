/*
 * Binds each Extras entry to one upload row. getView inflates a row only when none is recycled and
 * caches its views in a PhotoListHolder. On every call it refills the image, the texts, a
 * version/flags progress line and a relative date. The list is kept by reference, so setItems
 * swaps it without copying.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Data.Extras;

import java.util.List;

/**
 * Adapter class for the photo upload list.
 */
public class PhotoListAdapter extends BaseAdapter {

    private Context context;
    private List<Extras> items;

    public PhotoListAdapter(Context context, List<Extras> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only swaps the reference; nothing here triggers a redraw of the list.
     */
    public void setItems(List<Extras> items) {
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.upload_item, null);
            PhotoListHolder holder = new PhotoListHolder();
            holder.title = (TextView) convertView.findViewById(R.id.photo_title);
            holder.image = (ImageView) convertView.findViewById(R.id.img_username);
            holder.subtitle = (TextView) convertView.findViewById(R.id.txt_reply);
            holder.detail = (TextView) convertView.findViewById(R.id.photo_detail);
            holder.progress = (TextView) convertView.findViewById(R.id.photo_progress);
            holder.date = (TextView) convertView.findViewById(R.id.photo_date);
            convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        }
        Extras item = items.get(position);
        // The row view's id is set to the item's priority.
        convertView.setId(item.getPriority());
        PhotoListHolder holder = (PhotoListHolder) convertView.getTag();
        // The bitmap is decoded from the file path on the calling thread at every bind;
        // BitmapFactory returns null for an unreadable file, which clears the image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.getUrl()));
        holder.title.setText(item.getSource());
        holder.subtitle.setText(item.getTitle());
        holder.detail.setText(item.getReason());
        // Joins version and flags with a slash, so 3 and 5 show as "3/5".
        holder.progress.setText(String.format("%s/%s",item.getVersion(),item.getFlags()));
        holder.date.setText(com.melrerex.Util.DateUtil.formatRelativeTime(item.getTimestamp()));
        return convertView;
    }

}
