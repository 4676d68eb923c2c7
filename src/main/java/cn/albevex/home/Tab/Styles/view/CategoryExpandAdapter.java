/*
 * Adapts a two-level category list to an ExpandableListView: each top-level Category is a group
 * row with a title, an icon chosen by position and an arrow showing expansion, and its children
 * are plain title rows. Rows are inflated once and reused through a ViewHolder kept in the view's
 * tag. The adapter reads the list it was given on every call, so the owning fragment can change
 * that list in place and then call notifyDataSetChanged.
 */
package cn.albevex.home.Tab.Styles.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.Category;

import java.util.List;

class CategoryExpandAdapter extends BaseExpandableListAdapter{
	private List<Category> categories ;
	public CategoryExpandAdapter(List<Category> categories){
		// Stores the reference itself, so later changes to the caller's list show up here.
		this.categories = categories;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	    ViewHolder holder ;
	     if(convertView == null){
	    	 // Inflated with the application context and no parent; a reused view skips both
	    	 // inflation and the view lookups.
	    	 convertView = LayoutInflater.from(HomeApp.getInstance()).inflate(R.layout.catetgory_expand_small, null);
	    	 holder = new ViewHolder();
	    	 holder.title = (TextView) convertView.findViewById(R.id.category_expand_small_title);
	    	 convertView.setTag(holder);
	     }else{
	    	 holder = (ViewHolder) convertView.getTag() ;
	     }
	     holder.title.setText(categories.get(groupPosition).getChildren().get(childPosition).getName());
	     return convertView;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// The group at this position must have a non-null children list, since its size is read
		// directly.
		return categories.get(groupPosition).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder ;
	     if(convertView == null){
	    	 convertView = LayoutInflater.from(HomeApp.getInstance()).inflate(R.layout.catetgory_expand_big, null);
	    	 holder = new ViewHolder();
	    	 holder.title = (TextView) convertView.findViewById(R.id.category_expand_big_title);
	    	 holder.arrow = (ImageView) convertView.findViewById(R.id.category_expand_big_arrow);
	    	 holder.icon = (ImageView) convertView.findViewById(R.id.category_expand_big_icon);
	    	 convertView.setTag(holder);
	     }else{
	    	 holder = (ViewHolder) convertView.getTag() ;
	     }
	     holder.title.setText(categories.get(groupPosition).getName());
	     holder.icon.setImageResource(getGroupIcon(groupPosition));
	     // Both cases set the arrow, so a recycled view never keeps the arrow of the row it last
	     // showed.
	     if(isExpanded)
	    	 holder.arrow.setImageResource(R.drawable.ic_none_arrow);
	     else
		     holder.arrow.setImageResource(R.drawable.ic_thirdlevel_arrow);
	     return convertView;
	}
	
	private int getGroupIcon(int groupPosition){
		// Icons are fixed by position, not by category id: positions 0 to 3 and 5 have their own
		// drawable, while position 4 and anything past 5 fall back to ic_home_small.
		switch (groupPosition) {
		case 0:
			return R.drawable.ic_type;
		case 1:
			return R.drawable.ic_style;
		case 2:
			return R.drawable.ic_furniture;
		case 3:
			return R.drawable.ic_space;
		case 5:
			return R.drawable.ic_payable;
		}
		return R.drawable.ic_home_small;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are the group and child positions, so an id follows its item only while the list
		// order stays the same.
		return true ;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
