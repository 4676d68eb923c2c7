/*
 * Fragment that shows the category tree in the sliding menu. It loads the cached list in
 * onCreateView, swaps in a saved copy when restored, and hands the result to CategoryExpandAdapter
 * in onActivityCreated. CategoryCallback later refills that same list from a network fetch, and
 * the click listeners read it by position. onCreateView must run before onActivityCreated, since
 * the latter looks up the list view in rootView.
 */
package cn.albevex.home.Tab.Styles.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.albevex.home.R;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Styles.model.Category;
import cn.albevex.home.Tab.cache.CategoryListCache;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.CategoryListTask;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StyleCategoryFragment extends Fragment {
	private View rootView;
	ExpandableListView listView;
	CategoryExpandAdapter adapter;
	List<Category> categories;
	CategoryListTask loader;
	CategoryListCache store;
	
	MainTabHostActivity activity;
	private SlidingMenu menu;
	
	/**
	 * Created with the fragment and reused for every fetch that MenuOpenListener starts.
	 */
	Callback callback = new CategoryCallback(this);
	
	public StyleCategoryFragment(){
		
	}
	
	/**
	 * The menu passed here only gets the open listener; toggleMenu acts on the activity's static
	 * sliding menu instead.
	 */
	public StyleCategoryFragment(MainTabHostActivity activity,SlidingMenu menu){
		this.activity = activity;
		this.menu = menu;
		categories = new ArrayList<Category>();
		store = new CategoryListCache(this.activity);
	}
	
	final void toggleMenu(){
		MainTabHostActivity.slidingMenu.toggle();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState != null){
			categories = (List<Category>) savedInstanceState.getSerializable("categories");
		}
		if(this.menu != null){
			this.menu.setOnOpenListener(new MenuOpenListener(this));
		}	
		listView = (ExpandableListView) rootView.findViewById(R.id.category_list);
		// The adapter keeps this exact list object, so the callback's clear and addAll must act on
		// it rather than assign a new list to categories.
		adapter = new CategoryExpandAdapter(categories);
		listView.setCacheColorHint(getResources().getColor(R.color.transparent));
		listView.setAdapter(adapter);

		listView.setOnChildClickListener(new ChildClickListener(this));
		listView.setOnGroupClickListener(new GroupClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.category_fragment, null);
		store=new CategoryListCache(getActivity());
		store.load();
		categories = store.getCategories();
		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Only a non-empty list is saved, and the cast requires the list's implementation to be
		// Serializable.
		if(categories != null && !categories.isEmpty()) 
			outState.putSerializable("categories", (Serializable) categories);
	}
}
