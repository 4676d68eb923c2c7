/*
 * Opens PromotionActivity for the company whose discount badge was tapped, passing it as the
 * "company" extra and sliding in from the right. CompanyAdapter attaches it only when the
 * company's website is non-empty, and the adapter context must be an Activity for the cast.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Company;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Me.PromotionActivity;

class PromotionClickListener implements View.OnClickListener{
    final CompanyAdapter adapter;
    private final Company company;
    
	PromotionClickListener(CompanyAdapter adapter, Company company){
		this.adapter=adapter;
     	this.company=company;
    }
	 
	public void onClick(final View v) {
		Intent promotionIntent= new Intent(adapter.context, PromotionActivity.class);
		promotionIntent.putExtra("company",company);
		adapter.context.startActivity(promotionIntent);
		((Activity)adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
   
}
