/*
 * Gives the category menu accordion behavior: clicking a group collapses the one opened before it
 * and expands the new one, while a second click on the same group toggles it open or shut.
 */
package cn.albevex.home.Tab.Styles.view;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener{
	final StyleCategoryFragment fragment;
	/**
	 * Position of the last clicked group that has children; it is -1 before any such click.
	 */
	int lastGroup ;
	GroupClickListener(StyleCategoryFragment fragment){
		this.fragment = fragment;
		lastGroup = -1 ;
	}
	
	@Override  
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		 // Groups with no children consume the click and leave lastGroup unchanged, so they never
		 // expand.
		 if(fragment.adapter.getChildrenCount(groupPosition) == 0)
			 return true;
		
         //实现手风琴功能
		 if(groupPosition != lastGroup){
			fragment.listView.collapseGroup(lastGroup);
			fragment.listView.expandGroup(groupPosition);
			//此方法控制选中子条目位于顶部或者底部
			fragment.listView.setSelectedGroup(groupPosition);
		}else{
			if(fragment.listView.isGroupExpanded(groupPosition))
				fragment.listView.collapseGroup(groupPosition);
			else{
				fragment.listView.expandGroup(groupPosition);
				// 此方法控制选中子条目位于顶部或者底部
				fragment.listView.setSelectedGroup(groupPosition);
			}
		}
		lastGroup = groupPosition;
         //如果返回false,则事件交给子事件处理
         //如果返回true,则事件由父事件处理，并且该事件是注册的事件
	     return true;
	   }  
}
