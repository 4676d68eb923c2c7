/*
 * Opens CompanyDetailActivity for one collected company, passing its company object as "company"
 * and tip as true, started from the adapter's context.
 */
package com.melrerex.adapter;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Tab.Companies.CompanyDetailActivity;

class CollectCompanyDetailClickListener implements View.OnClickListener {

	final CollectCompanyAdapter owner;
	private final CollectCompany company;
	
	CollectCompanyDetailClickListener(CollectCompanyAdapter context, CollectCompany item) {
		owner = context;
		company = item;
	}
	
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(owner.context, CompanyDetailActivity.class);
        intent.putExtra("company", company.getCompany());
        intent.putExtra("tip", true);
        owner.context.startActivity(intent);
	}
}
