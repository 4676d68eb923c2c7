/*
 * Shows posts one per row, taken from a map of PostItem values. setData copies the map's values
 * into a list, and getView binds that list into recycled rows through a PostViewHolder, attaching
 * new listeners on each bind. The panel opens the post's thread, and in edit mode the delete
 * button passes the item to the callback from setItemActionListener. setEditMode only changes a
 * flag, so rows reflect it the next time they are bound.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Data.Post;
import cn.albevex.home.Data.PostItem;
import cn.albevex.home.callback.ObjectCallback;

import com.melrerex.Util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PostListAdapter extends BaseAdapter {

	/**
	 * Package-private so the listener classes can reach it; PostDetailClickListener starts
	 * activities with it.
	 */
	Context context;
	/**
	 * Must be set before a delete button is clicked, because PostActionListener invokes it
	 * directly.
	 */
	ObjectCallback listener;
	
    private List<PostItem> items;
	/**
	 * Shared by all rows: images are cached in memory and on disc, with one drawable shown for an
	 * empty URI or a failed load and another while loading.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true).showImageForEmptyUri(2130837913)
		.showImageOnFail(2130837913).showStubImage(2130837754).build();
	private boolean editMode = false;
	
	public void setItemActionListener(ObjectCallback cb) {
		listener = cb;
	}
	
	/**
	 * Rows follow the map's key iteration order and replace any earlier list; a null map throws a
	 * NullPointerException.
	 */
	public void setData(Map<Integer, PostItem> map) {
		Iterator<Integer> keys = map.keySet().iterator();
		items = new ArrayList<PostItem>();
		while (keys.hasNext()) {
			items.add(map.get(keys.next()));
		}
	}
	
	public void setEditMode(boolean v) {
		editMode = v;
	}
	
	public PostListAdapter(Context context, Map<Integer, PostItem> map) {
		this.context = context;
		this.setData(map);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * False for every row, so the list treats no whole row as clickable and taps reach only the
	 * inner view listeners.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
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
		// Child views are looked up once per inflated row; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(2130903124, null);
			
			PostViewHolder viewHolder = new PostViewHolder();
            viewHolder.container = (LinearLayout)convertView.findViewById(R.id.buttonpanel);
            viewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.action_delete);
            viewHolder.title = (TextView)convertView.findViewById(R.id.title);            
            viewHolder.thumbnail = (ImageView)convertView.findViewById(R.id.item_pic);
            viewHolder.author = (TextView)convertView.findViewById(R.id.user_info);
            viewHolder.summary = (TextView)convertView.findViewById(R.id.content_info);
            viewHolder.stats = (TextView)convertView.findViewById(R.id.support_reply);
            viewHolder.date = (TextView)convertView.findViewById(R.id.create_time);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
	            ViewGroup.LayoutParams.MATCH_PARENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(viewHolder);			
		}
		
		PostItem item = items.get(position);
		convertView.setId(item.getIndex());
		
		Post post = item.getPost();
		PostViewHolder viewHolder = (PostViewHolder) convertView.getTag();
		ImageLoader.getInstance().displayImage(post.getDevice(), viewHolder.thumbnail, displayOptions);
		viewHolder.title.setText(post.getSignature());
		viewHolder.author.setText(post.getContent());
		viewHolder.summary.setText(post.getImageUrl());
		viewHolder.stats.setText(String.format("%s/%s", post.getFavCount(), post.getLikeCount()));
		viewHolder.date.setText(DateUtil.formatRelativeTime(post.getCreateTime()));
		viewHolder.container.setOnClickListener(new PostDetailClickListener(this, post));
		// Visibility is set in both branches because a recycled row may keep the state from an
		// earlier bind.
		if (editMode) {
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setOnClickListener(new PostActionListener(this, item));
		} else {
			viewHolder.deleteButton.setVisibility(View.GONE);
		}
		return convertView;
	}

}
