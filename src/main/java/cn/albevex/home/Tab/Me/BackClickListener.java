/*
 * Back button handler for the agreement screen: steps back through the WebView history while any
 * remains, and closes the activity once none is left.
 */
package cn.albevex.home.Tab.Me;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final UserAgreementActivity activity;
	BackClickListener(UserAgreementActivity activity) {
    	super();
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
        if (this.activity.webView.canGoBack())
        	this.activity.webView.goBack();
        else
            this.activity.finish();
	}
}
