/*
 * Editor span for an attached image. Its text is the attachment id wrapped in [attachimg] tags,
 * and an ImageSpan drawing the given drawable covers that whole text.
 */
package com.melrerex.ThreadEditor.action;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.melrerex.Util.DensityUtils;

public class AttachmentImageSpan extends EditorSpan {
	private Drawable drawable;
	private String key;

	public AttachmentImageSpan(Drawable drawable, long attachId) {
		this.drawable = drawable;
		this.key = String.valueOf(attachId);
	}

	@Override
	public String getKey() {
		// For id 42 the key is [attachimg]42[/attachimg]; the editor searches its text for this
		// string.
		return String.format("[attachimg]%s[/attachimg]", key);
	}

	@Override
	public SpannableString buildSpannable() {
		// Sets the drawable's bounds to an 80 by 80 dp square; this changes the drawable instance
		// itself.
		drawable.setBounds(0, 0, DensityUtils.dpToPx(80),
				DensityUtils.dpToPx(80));
		SpannableString spannable = new SpannableString(getKey());
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image span.
		spannable.setSpan(imageSpan, 0, spannable.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Log.i("getSpanableString", spannable+"");
		return spannable;
	}
}
