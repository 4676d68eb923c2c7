/*
 * WebView client for the agreement screen that keeps clicked links inside the same WebView; page
 * start and finish events do nothing.
 */
package cn.albevex.home.Tab.Me;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
	final UserAgreementActivity activity;
	AgreementWebViewClient(UserAgreementActivity activity) {
		super();
        this.activity = activity;
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the host handled the URL, so this explicit load is what
		// navigates.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}
}
