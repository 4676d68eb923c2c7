package com.melrerex.ThreadEditor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each edit, asks the editor to put every attachment tag on its own line. fixLineBreaks
 * inserts one break per call and so changes the text again: those nested changes are ignored,
 * and the fix is repeated here until the text stops growing.
 */
class LineBreakWatcher implements TextWatcher {
	private final ThreadEditText editText;
	private boolean fixing;

	LineBreakWatcher(ThreadEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (fixing) {
			return;
		}
		fixing = true;
		int length;
		do {
			length = s.length();
			editText.fixLineBreaks();
		} while (s.length() != length);
		fixing = false;
	}
}
