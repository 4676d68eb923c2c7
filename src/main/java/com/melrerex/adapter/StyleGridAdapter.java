/*
 * Lays styles out two per row, taking them from a map of StyleItem values. setData builds both the
 * item list and a parallel StyleDetail list, which openStyleDetail passes to StyleDetailsActivity.
 * Because the two lists match, row index times two addresses the row's top item in either. getView
 * binds the top item and, when it exists, the bottom one. It loads their images through listeners
 * that size them to the cell computed in the constructor.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;
import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.Tab.Styles.StyleDetailsActivity;
import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.callback.ObjectCallback;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class StyleGridAdapter extends BaseAdapter {
	
    /**
     * Must be set before a badge is clicked in edit mode; StyleActionListener calls it directly.
     */
    ObjectCallback listener;	
	
	/**
	 * Cell size in pixels, shared with the image listeners and set once in the constructor.
	 */
	int itemWidth;
	int itemHeight;
	
    private ArrayList<StyleItem> items;
    private ArrayList<StyleDetail> styles;
	
	private Context context;
	
	private boolean editMode = false;
	
	/**
	 * Passes the full styles list plus the chosen index, so the index counts items, not rows.
	 * context must be an Activity for the cast that applies the fade transition.
	 */
	void openStyleDetail(int index) {
		
        Intent intent = new Intent(context, StyleDetailsActivity.class);
        
        intent.putParcelableArrayListExtra("styleList",
                styles);
        intent.putExtra("position", index);
        intent.putExtra("tip", true);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public void setItemActionListener(ObjectCallback cb) {
		listener = cb;
	}
	
	/**
	 * Rebuilds both lists in map key order. styles ends up holding the style detail of every item
	 * in the same order, so indexes match. For 5 items the loop runs with i = 0, 2 and 4 and adds
	 * 2, 2 and 1 entries.
	 */
	public void setData(Map<Integer, StyleItem> map) {
		Iterator<Integer> keys = map.keySet().iterator();
		items = new ArrayList<StyleItem>();
		while (keys.hasNext()) {
			items.add(map.get(keys.next()));
		}
		
		styles = new ArrayList<StyleDetail>();
		for (int i = 0; i < items.size(); i += 2) {
			styles.add(items.get(i).getStyleDetail());
			if (items.size() > i + 1) {
				styles.add(items.get(i+1).getStyleDetail());
			}
		}
	}
	
	public void setEditMode(boolean v) {
		editMode = v;
	}
	
	public StyleGridAdapter(Context context, Map<Integer, StyleItem> map) {
		this.context = context;
		
		// Half the screen width after taking off 35 dp: a 720 px screen at density 2.0 gives (720
		// - 70) / 2 = 325 px wide and 325 * 2 / 3 = 216 px high.
		itemWidth = (int) (DisplayConfig.screenWidth - 35 * DisplayConfig.density) / 2;
		itemHeight = itemWidth * 2 /3;
		
		this.setData(map);
	}
	
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	// each row shows two styles
	@Override
	public int getCount() {
		// Rounds up so an odd last item gets its own row: 5 items give 2 + 1 = 3 rows.
		return items != null ? (items.size() % 2 == 0 ? (items.size() / 2) : (items.size() / 2 + 1)) : 0;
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
			convertView = LayoutInflater.from(context).inflate(2130903114, null);
			ItemViewHolder viewHolder = new ItemViewHolder();
			
            viewHolder.topLayout = (RelativeLayout)convertView.findViewById(R.id.top_layout);
            viewHolder.leftPanel = (FrameLayout)convertView.findViewById(R.id.left_panel);
            
            viewHolder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
            viewHolder.title = (TextView)convertView.findViewById(R.id.title);
            viewHolder.badge = (ImageView)convertView.findViewById(R.id.action_switch);
            
            viewHolder.bottomLayout = (RelativeLayout)convertView.findViewById(R.id.bottom_layout);
            viewHolder.rightPanel = (FrameLayout)convertView.findViewById(R.id.right_panel);
            
            viewHolder.arrow = (ImageView)convertView.findViewById(R.id.arrow);
            viewHolder.subtitle = (TextView)convertView.findViewById(R.id.subtitle);
            viewHolder.flag = (ImageView)convertView.findViewById(R.id.action_flag);
            
            convertView.setLayoutParams(new AbsListView.LayoutParams(
		            ViewGroup.LayoutParams.MATCH_PARENT,
		            ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(viewHolder);
		}
		
		// The top item of a row sits at index position * 2.
		StyleItem item = items.get(position * 2);
		StyleDetail style = item.getStyleDetail();
		convertView.setId(style.getId());
		
		ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
        ImageLoader.getInstance().displayImage(style.getImageUrl(), viewHolder.thumbnail, new FirstStyleImageListener(this));
        viewHolder.title.setText(style.getContent());
		viewHolder.leftPanel.setOnClickListener(new StyleDetailClickListener(this, position));
		
		// Badge visibility is reset on every bind because rows are recycled.
		if (editMode) {
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setOnClickListener(new StyleActionListener(this, item));
		} else {
			viewHolder.badge.setVisibility(View.GONE);
		}
		
		// The bottom half is filled only when the row has a second item: with 5 items, row 2 needs
		// 6 items, so the bottom half is hidden. INVISIBLE rather than GONE keeps the row's
		// height.
		if (items.size() >= (position + 1) * 2) {
			viewHolder.bottomLayout.setVisibility(View.VISIBLE);
			item = items.get(position * 2 + 1);
			style = item.getStyleDetail();
	        ImageLoader.getInstance().displayImage(style.getImageUrl(), viewHolder.arrow, new SecondStyleImageListener(this));
	        viewHolder.subtitle.setText(style.getContent());
	        viewHolder.rightPanel.setOnClickListener(new ToggleClickListener(this, position));
	        
			if (editMode) {
				viewHolder.flag.setVisibility(View.VISIBLE);
				viewHolder.flag.setOnClickListener(new ItemSelectListener(this, item));
			} else {
				viewHolder.flag.setVisibility(View.GONE);
			}
		} else {
			viewHolder.bottomLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
