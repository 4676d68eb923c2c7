/*
 * Binds Company records to company_item rows and reuses each row's CompanyViewHolder through the
 * view tag. Each bind sets an alternating background and hides the divider on the last row. It
 * loads the logo through ImageLoader with a CompanyLogoLoadingListener that swaps in a cropped
 * bitmap, and shows a discount badge only for a positive status with a non-empty industry. Tapping
 * the container goes to CompanyDetailClickListener; a badge whose company has a non-empty website
 * also gets a PromotionClickListener.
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

import cn.albevex.home.Data.Company;
import cn.albevex.home.R;

import com.melrerex.Util.DensityUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CompanyAdapter extends BaseAdapter{
	 private List<Company> companies;
	 /**
	  * Package-visible because the click listeners read adapter.context to start activities.
	  */
	 Context context;
	 
	 /**
	  * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
	  */
	 public void setCompanies(List<Company> companies) {
		this.companies = companies;
	 }
	 
	 public CompanyAdapter(Context context, List<Company> companies) {
		super();
		this.context = context;
		this.companies = companies;
	}
	
	 @Override
	 public boolean areAllItemsEnabled() {
		return false;
	 }
	 
	 @Override
	 public boolean isEnabled(int position) {
		 // No row is enabled for the ListView itself, so taps reach only the listeners set on each
		 // container and badge.
		 return false;
	 }
	 
	 @Override
	 public int getCount() {
		return companies!=null?companies.size():0;
	 }
	
	 @Override
	 public Object getItem(int position) {
		// A null list gives null, but a position outside a non-null list throws from List.get.
		return companies!=null?companies.get(position):null;
	 }
	
	 @Override
	 public long getItemId(int position) {
		return 0;
	 }
	
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView=  LayoutInflater.from(context).inflate(R.layout.company_item, null);
			CompanyViewHolder holder = new CompanyViewHolder();
			holder.container = (LinearLayout)convertView.findViewById(R.id.container);
			holder.divider=convertView.findViewById(R.id.divider); 
			holder.name=(TextView) convertView.findViewById(R.id.name);
			holder.discount=(TextView) convertView.findViewById(R.id.discount);
			holder.logo=(ImageView) convertView.findViewById(R.id.logo);
			holder.arrow=(ImageView) convertView.findViewById(R.id.arrow);
			// Inflating with a null parent leaves the row without layout params, so full-width,
			// wrap-height AbsListView params are set once per new row.
			AbsListView.LayoutParams absLayout= new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(absLayout);
			convertView.setTag(holder);
		}

		final Company company=companies.get(position);
		// The row's view id carries the company type rather than the position; getItemId always
		// returns 0.
		convertView.setId(company.getType()); 
		
		CompanyViewHolder holder = (CompanyViewHolder)convertView.getTag();
		
		// Even positions get the even selector and odd ones the odd selector, so position 3 gets
		// post_odd_selector.
		if(position%2==0)
			holder.container.setBackgroundResource(R.color.post_even_selector);
		else
			holder.container.setBackgroundResource(R.color.post_odd_selector);
		
		// Only the last row, position getCount()-1, hides its divider; every other row shows it
		// again in case the view was recycled.
		if(position==getCount()-1)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);
		
		holder.arrow.setVisibility(View.VISIBLE);
		
		 
		// Reset to CENTER before each load because a recycled view may still hold FIT_XY from the
		// previous logo's completion callback.
		holder.logo.setScaleType(ImageView.ScaleType.CENTER);
		ImageLoader.getInstance().displayImage(company.getFax(), holder.logo, new CompanyLogoLoadingListener(this));
		
		
		holder.name.setText(company.getName());
		
		// When either condition fails the badge is hidden, which also clears a badge left visible
		// by a recycled row.
		if(company.getStatus()>0&&!company.getIndustry().equals("")){
			holder.discount.setVisibility(View.VISIBLE);
			holder.discount.setText(company.getIndustry());
			if(!company.getWebsite().equals("")){
				holder.discount.setBackgroundResource(R.drawable.promotion_btn_selector);
				holder.discount.setClickable(false);
				// setOnClickListener makes the view clickable again after the setClickable(false)
				// above, so only badges of companies with a website respond to taps.
				holder.discount.setOnClickListener(new PromotionClickListener(this,company));
			}
			else{
				holder.discount.setBackgroundResource(R.drawable.company_discount_selector);
				holder.discount.setClickable(false);
			}
			// Badge padding is 10 dp on the left and right, and 0 on the top and bottom.
			holder.discount.setPadding(DensityUtils.dpToPx(10, context), 0, DensityUtils.dpToPx(10, context), 0);
		}
		else
			holder.discount.setVisibility(View.GONE);
		
		// A new listener is made on every bind so a recycled container opens the company it
		// currently shows.
		holder.container.setOnClickListener(new CompanyDetailClickListener(this,company));
		
		return convertView;
	}
}
