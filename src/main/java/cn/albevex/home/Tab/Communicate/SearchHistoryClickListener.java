/*
 * Tapping a history entry copies its trimmed text into the keyword field, moves the cursor to the
 * end and opens the soft keyboard. It does not start the search itself.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// An entry with empty text is ignored.
		if (!((TextView) view).getText().equals("")) {
			String text = ((TextView) view).getText().toString().trim();
			this.activity.keywordInput.setText(text);
			this.activity.keywordInput.setSelection(text.length());
			InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
			imm.showSoftInput(this.activity.keywordInput, 0);
		}
	}
}
