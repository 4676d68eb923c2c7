/*
 * Runs when the sliding menu opens and, only if the fragment has no categories yet, starts a
 * CategoryListTask whose result goes to the fragment's callback to be cached and shown.
 */
package cn.albevex.home.Tab.Styles.view;

import cn.albevex.home.task.CategoryListTask;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.concurrent.Executors;

class MenuOpenListener implements SlidingMenu.OnOpenListener{
	final StyleCategoryFragment fragment ;
	MenuOpenListener(StyleCategoryFragment fragment){
		this.fragment = fragment ;
	}
	@Override
	public void onOpen() {
		if(fragment.categories == null || fragment.categories.isEmpty()){
			fragment.loader = new CategoryListTask(fragment.activity,true);
            fragment.loader.setCallback(fragment.callback);
            fragment.loader.executeOn(Executors.newCachedThreadPool(), new Object[0]);
		}
	}
}
