/*
 * Shows a list of CodeName or ValueLabel items as single-label rows, with mode deciding which type
 * every element is cast to. Each row's background and margins depend on where it sits in the list,
 * so the rows together look like one card. Tapping a row hands its numeric value and label to a
 * ResultClickListener.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.Data.CodeName;
import cn.albevex.home.Data.ValueLabel;
import cn.albevex.home.R;

import com.melrerex.Util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ListItemAdapter extends BaseAdapter{
	
	 private List<Object> items=new ArrayList<Object>();
     Context context;
     /**
      * Any value other than 1 reads the items as ValueLabel; an element of the other type throws
      * ClassCastException in getView.
      */
     private int mode=1; //1 CodeName 2 ValueLabel
     /**
      * A null list makes getCount 0 and getItem null.
      */
     public void setItems(List<Object> items) {
		this.items = items;
	}
     public ListItemAdapter(Context context,int mode) {
   		super();
   		this.context = context;
   		this.mode=mode;
	}
	public boolean areAllItemsEnabled() {
		return false;
	}
	public int getCount() {
		return items!=null?items.size():0;
	}
	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.textbox_label_item,null);
			SimpleHolder holder = new SimpleHolder();
			holder.container=(LinearLayout)convertView.findViewById(R.id.card_container);
			holder.label=(TextView)convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		}
		
		int valueInt=0;
		String label=null;
		if(mode==1){
			valueInt=((CodeName)this.items.get(position)).getCode();
			label=((CodeName)this.items.get(position)).getName();
		}
		else{
			valueInt=((ValueLabel)this.items.get(position)).getValue();
			label=((ValueLabel)this.items.get(position)).getLabel();
		}
		
		// The row's view id carries the code or value, the same number given to the click
		// listener.
		convertView.setId(valueInt);
		SimpleHolder holder = (SimpleHolder)convertView.getTag();
		// The cast requires the container's parent in textbox_label_item to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)holder.container.getLayoutParams();
		
		//整个列表;
		if(getCount()==1){
			holder.container.setBackgroundResource(R.drawable.card_cell_selector);
		}
		//列表头;
		else if(position==0){
			// The first row gets a 10 dp top margin and the last a 10 dp bottom margin. With four
			// items, positions 0 to 3 become top, middle, middle and bottom.
			holder.container.setBackgroundResource(R.drawable.card_top_cell_selector);
			layoutParams.setMargins(0, DensityUtils.dpToPx(10,context), 0, 0);
			holder.container.setLayoutParams(layoutParams);
		}
		//列表尾;
		else if(position==getCount()-1){
			holder.container.setBackgroundResource(R.drawable.card_bottom_cell_selector); 
			layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(10,context));
			holder.container.setLayoutParams(layoutParams); 
		}
		else{
			holder.container.setBackgroundResource(R.drawable.card_middle_cell_selector);
			// Margins are cleared because a recycled view may still carry the top or bottom margin
			// of an earlier position.
			layoutParams.setMargins(0, 0, 0, 0);
			holder.container.setLayoutParams(layoutParams);
		}
		
		holder.label.setText(label);	
		holder.container.setOnClickListener(new ResultClickListener(this,valueInt, label));
		return convertView;
	}

}
