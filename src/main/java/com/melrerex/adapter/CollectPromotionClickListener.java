/*
 * Opens PromotionActivity for one collected company, passing its company object as "company", then
 * sets the screen transition animations.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Tab.Me.PromotionActivity;

class CollectPromotionClickListener implements View.OnClickListener {

	final CollectCompanyAdapter owner;
	private final CollectCompany company;
	
	CollectPromotionClickListener(CollectCompanyAdapter context, CollectCompany item) {
		owner = context;
		company = item;
	}
	
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(owner.context, PromotionActivity.class);
        intent.putExtra("company", company.getCompany());
        // The next line casts the adapter's context to Activity, so a context of another kind
        // throws after the screen has started.
        owner.context.startActivity(intent);
        ((Activity) owner.context).overridePendingTransition(2130968585, 2130968586);
	}
}
