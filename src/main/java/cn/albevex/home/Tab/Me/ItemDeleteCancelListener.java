/*
 * Negative button of the post delete dialog; the empty handler lets the dialog close with no
 * action.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

class ItemDeleteCancelListener implements DialogInterface.OnClickListener {
	final ItemDeleteCallback owner;

	ItemDeleteCancelListener(ItemDeleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
