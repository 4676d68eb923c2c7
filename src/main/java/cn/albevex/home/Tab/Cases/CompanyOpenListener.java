/*
 * Opens the detail screen of the company behind the current case. It builds a Company from the
 * case's bid, company id, company name and site id, and passes it in the intent extra "company".
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Company;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Companies.CompanyDetailActivity;

class CompanyOpenListener implements View.OnClickListener {
	
	final SingleCaseActivity activity;

	CompanyOpenListener(SingleCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Company company = new Company(activity.caseInfo.getBid(), 
				activity.caseInfo.getCompanyId(), activity.caseInfo.getCompany(), 
				activity.caseInfo.getSiteId());
		Intent intent = new Intent(activity, CompanyDetailActivity.class);
		intent.putExtra("company", company);
		activity.startActivity(intent);
		// Called right after startActivity so the slide-left animation applies to this transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
