/*
 * Negative button of the company delete dialog; the empty handler lets the dialog close while
 * tabFourSelected stays set.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

class CompanyDeleteCancelListener implements DialogInterface.OnClickListener {
	final CompanyDeleteCallback owner;

	CompanyDeleteCancelListener(CompanyDeleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
