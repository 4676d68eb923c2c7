package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

class SearchHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchHistoryClickListener(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	/**
	 * Copies a tapped history entry, trimmed, into the search box. It puts the cursor at the end
	 * and opens the keyboard, but starts no search.
	 */
	public void onClick(View paramView) {
		if (!((TextView) paramView).getText().equals("")) {
			String str1 = ((TextView) paramView).getText().toString().trim();
			this.activity.keywordInput.setText(str1);
			EditText localEditText = this.activity.keywordInput;
			int i = str1.length();
			localEditText.setSelection(i);
			// "input_method" is Context.INPUT_METHOD_SERVICE.
			InputMethodManager localInputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
			EditText localEditText2 = this.activity.keywordInput;
			localInputMethodManager.showSoftInput(localEditText2, 0);
		}
	}
}
