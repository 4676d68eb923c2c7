/*
 * Handles taps on a detail page's company area. It builds a Company from fields of the style at
 * this position and opens the company detail screen with a zoom transition.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Company;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Companies.CompanyDetailActivity;

class CompanyClickListener implements View.OnClickListener{

	private final int position;
	final StyleDetailPagerAdapter adapter;
	
	CompanyClickListener(StyleDetailPagerAdapter styleDetailPagerAdapter,
			int position) {
		adapter = styleDetailPagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Company company = new Company(adapter.styles.get(position).getHeight(), 
                adapter.styles.get(position).getWidth(), 
                adapter.styles.get(position).getThumbUrl(), 
                adapter.styles.get(position).getType());
       // adapter.context must be an Activity, because the transition call below casts it; a plain
       // Context would throw ClassCastException after the activity has started.
       Intent intent = new Intent(adapter.context, CompanyDetailActivity.class);
       intent.putExtra("company", company);
       adapter.context.startActivity(intent);
       
       ((Activity) adapter.context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

}
