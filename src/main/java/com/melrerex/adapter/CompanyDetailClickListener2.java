package com.melrerex.adapter;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Tab.Companies.CompanyDetailActivity;

/**
 * Opens the company detail screen; the extra names "company" and "tip" must match what that screen
 * reads.
 */
class CompanyDetailClickListener2 implements View.OnClickListener {

	final CompanyAdapter2 owner;
	private final CollectCompany company;
	
	CompanyDetailClickListener2(CompanyAdapter2 context, CollectCompany item) {
		owner = context;
		company = item;
	}
	
	@Override
	public void onClick(View v) {
        Intent newintent = new Intent(owner.context, CompanyDetailActivity.class);
        newintent.putExtra("company", company.getCompany());
        newintent.putExtra("tip", true);
        owner.context.startActivity(newintent);
	}
}
