/*
 * Dialog button listener bound to a CompanyDetailActivity; its click handler does nothing.
 */
package cn.albevex.home.Tab.Companies;

import android.content.DialogInterface;

class CancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	final CompanyDetailActivity activity;

	CancelClickListener(
			CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
