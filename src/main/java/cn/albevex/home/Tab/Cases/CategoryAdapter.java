/*
 * Supplies the buttons of a filter popup on the case list from a list of categories. filterType
 * selects which selection index on CasesTabActivity marks a button as chosen: 1 uses typeIndex and
 * 2 uses budgetIndex. Each button gets a CategoryButtonClickListener that knows its position.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	List<Category> categories;
	
	private LayoutInflater inflater;
	
	int filterType;
	
	private Context context;
	
	final CasesTabActivity activity;
	 
	/**
	 * categories is taken as a raw List and is expected to hold Category items, because getView
	 * and the click listener cast through getName and getId.
	 */
	public CategoryAdapter(CasesTabActivity activity ,Context context, List categories, int filterType){
		this.activity = activity;
		this.context = context;
		this.categories = categories;
		this.filterType = filterType;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		// A new row is inflated on every call and convertView is not used.
		View view = inflater.inflate(R.layout.listitem_bbs_footprint, null);
		Button button = (Button)view.findViewById(R.id.bt_words_delete);
		button.setText(categories.get(position).getName());
		// For example, with filterType 2 and budgetIndex 3, only the fourth button is shown
		// selected. Any other filterType leaves every button unselected.
		if(filterType == 1 && position == activity.typeIndex){
			button.setSelected(true);
		}else if(filterType == 2 && position == activity.budgetIndex){
			button.setSelected(true);
		}else{
			button.setSelected(false);
		}
		button.setOnClickListener(new CategoryButtonClickListener(this, position));
		return view;
	}

}
