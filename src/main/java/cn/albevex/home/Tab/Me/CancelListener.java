/*
 * Negative-button handler for the case delete dialog; it does nothing, so choosing it just closes
 * the dialog and keeps the item.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final CollectCaseDeleteListener listener;
	CancelListener(CollectCaseDeleteListener listener) {
	    super();
	    this.listener = listener;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
