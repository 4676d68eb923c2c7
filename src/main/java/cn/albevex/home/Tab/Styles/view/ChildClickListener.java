/*
 * Handles a tap on a category row in the sliding menu. It builds an Intent for
 * StyleWaterFallActivity carrying the row's name and, under a key chosen by its group, the row's
 * id, then closes the menu and starts the page after a short delay.
 */
package cn.albevex.home.Tab.Styles.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Styles.StyleWaterFallActivity;

class ChildClickListener implements ExpandableListView.OnChildClickListener{
	final StyleCategoryFragment fragment;
	ChildClickListener(StyleCategoryFragment fragment){
		this.fragment = fragment ;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		   v.setSelected(true);
		   Intent intent = new Intent(HomeApp.getInstance(),StyleWaterFallActivity.class);
		   // The name goes in as StyleName whatever the group.
		   intent.putExtra("StyleName",fragment.categories.get(groupPosition).getChildren().get(childPosition).getName());
	       // The extra key depends only on group position: 0 typeid, 1 styleid, 2 spaceid, 3
	       // partid, 4 colorid, 5 budgetid; for example, the third child of group 1 sends its id
	       // as styleid. A group past 5 sends only the name.
	       switch (groupPosition){
	           case 0:
	               intent.putExtra("typeid", fragment.categories.get(groupPosition).getChildren().get(childPosition).getId()) ;
	               break ;
	           case 1:
	               intent.putExtra("styleid", fragment.categories.get(groupPosition).getChildren().get(childPosition).getId()) ;
	               break ;
	           case 2:
	               intent.putExtra("spaceid", fragment.categories.get(groupPosition).getChildren().get(childPosition).getId()) ;
	               break ;
	           case 3:
	               intent.putExtra("partid", fragment.categories.get(groupPosition).getChildren().get(childPosition).getId()) ;
	               break ;
	           case 4:
	               intent.putExtra("colorid", fragment.categories.get(groupPosition).getChildren().get(childPosition).getId()) ;
	               break ;
	           case 5:
	               intent.putExtra("budgetid", fragment.categories.get(groupPosition).getChildren().get(childPosition).getId()) ;
	               break ;
	       }
	       fragment.toggleMenu();
	       // start the page after the menu has had time to close
	        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this,intent), 300);

	       return false ;
	}
}
