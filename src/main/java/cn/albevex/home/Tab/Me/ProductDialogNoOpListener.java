/*
 * Dialog button handler that does nothing, so clicking it just closes the dialog without changing
 * any state.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

class ProductDialogNoOpListener implements DialogInterface.OnClickListener {
	final CollectCompanyDeleteListener owner;

	ProductDialogNoOpListener(CollectCompanyDeleteListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
