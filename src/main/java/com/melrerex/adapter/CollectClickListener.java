/*
 * Click handler tied to one CollectCompany; on click it hands that company to the callback held in
 * the owning CollectCompanyAdapter's listener field.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Data.CollectCompany;

class CollectClickListener implements View.OnClickListener {

	final CollectCompanyAdapter owner;
	private final CollectCompany company;
	
	CollectClickListener(CollectCompanyAdapter context, CollectCompany item) {
		owner = context;
		company = item;
	}
	
	@Override
	public void onClick(View v) {
		owner.listener.invoke(company);
	}
}
