/*
 * Text editor that puts rich spans at the cursor and records image attachment spans by their tag
 * text. A LineBreakWatcher is registered on creation. fixLineBreaks scans the current text for
 * each recorded tag and inserts at most one newline per call, so that a tag ends up on its own
 * line.
 */
package com.melrerex.ThreadEditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melrerex.ThreadEditor.action.AttachmentImageSpan;
import com.melrerex.ThreadEditor.action.EditorSpan;

import java.util.HashMap;
import java.util.Map;

public class ThreadEditText extends EditText {
	private Map<String, EditorSpan> spans;
	private TextWatcher watcher;

	public ThreadEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ThreadEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ThreadEditText(Context context) {
		super(context);
		init();
	}

	/**
	 * Gives the offset of index from the start of its displayed line; this relies on getLayout,
	 * which exists only once the text has been laid out.
	 */
	private int getColumn(int index) {
		return index - getLayout().getLineStart(getLine(index));
	}

	private int getLine(int index) {
		return getLayout().getLineForOffset(index);
	}

	// Inserts a line break before or after an attachment tag that shares its line with other text.
	final void fixLineBreaks() {
		String content = getText().toString();
		for (String str : spans.keySet()) {
			// Only the first occurrence of each tag is checked.
			int start = content.indexOf(str);
			if (start == -1)
				continue;
			// A tag that is not at a line start and does not follow a newline gets one before it;
			// for example, "ab[attachimg]5[/attachimg]" gets a newline at offset 2.
			if ((getColumn(start) > 0)
					&& (!content.substring(start - 1, start).equals("\n"))) {
				getText().insert(start, "\n");
				// Stops after one insert, because the offsets taken from content are stale once
				// the text changes.
				break;
			}
			int end = start + str.length();
			// The character after the tag is checked only when the tag does not end the text.
			if (end < content.length()) {
				if (!content.substring(end, end + 1).equals("\n")) {
					getText().insert(end, "\n");
					break;
				}
			}
		}
	}

	private void init() {
		spans = new HashMap<String, EditorSpan>();
		watcher = new LineBreakWatcher(this);
		addTextChangedListener(this.watcher);
	}

	public void insertImage(Drawable drawable, long attachId) {
		AttachmentImageSpan imageSpan = new AttachmentImageSpan(drawable,
				attachId);
		insertSpan(imageSpan);
	}

	public void insertSpan(EditorSpan span) {
		// Only attachment spans are recorded, so fixLineBreaks checks no other tags.
		if (span instanceof AttachmentImageSpan) {
			spans.put(span.getKey(), span);
		}
		SpannableString spannable = span.buildSpannable();

		// min and max handle a selection made backwards; an empty selection inserts at the cursor.
		getText().replace(Math.min(getSelectionStart(), getSelectionEnd()),
				Math.max(getSelectionStart(), getSelectionEnd()), spannable);
	}
}
