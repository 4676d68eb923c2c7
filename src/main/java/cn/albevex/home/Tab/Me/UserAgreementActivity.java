/*
 * Shows the user agreement page in a WebView loaded from the url extra of the starting intent.
 * onCreate sets a title-less window and the layout before setupWebView looks up views by id. The
 * back key steps through the page history before leaving the screen.
 */
package cn.albevex.home.Tab.Me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;

/*
 * 用户使用协议WebView
 */
public class UserAgreementActivity extends ActivityController {
	private String url;
	WebView webView;
	private ImageButton backButton;

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		// 返回按钮
		backButton = (ImageButton) findViewById(R.id.backbutton);
		backButton.setOnClickListener(new BackClickListener(this));
		
		webView = (WebView) findViewById(R.id.web_agreement);

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		// LOAD_DEFAULT uses cached content when it is valid and otherwise loads from the network.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		webView.setDrawingCacheEnabled(false);
		webView.setOnTouchListener(new FocusTouchListener(this));
		webView.setWebViewClient(new AgreementWebViewClient(this));
		// Without an intent or a url extra, the WebView stays blank.
		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
			if (url != null) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agreement_activity);
		// Runs after setContentView, because it finds its views in that layout.
		setupWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates to the previous page while the WebView has history; otherwise the key
		// falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
