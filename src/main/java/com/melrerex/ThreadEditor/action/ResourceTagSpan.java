/*
 * Editor span that shows a drawable loaded from a resource id in place of a name wrapped in
 * braces, so the name ab gives {ab}. The image is drawn as a 25 dp square.
 */
package com.melrerex.ThreadEditor.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.melrerex.ThreadEditor.DrawableUtil;
import com.melrerex.Util.DensityUtils;

public class ResourceTagSpan extends BaseImageSpan{

	private String name;
	private Drawable drawable;
	
	public ResourceTagSpan(Context context, String name, int resid) {
		this.name = name;
		// Loaded once here, so each buildSpannable call reuses and resizes the same instance.
		this.drawable = DrawableUtil.loadDrawable(context, resid);
	}

	@Override
	public String getKey() {
		return String.format("{%s}", name);
	}

	@Override
	public SpannableString buildSpannable() {
		drawable.setBounds(0, 0, DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
		SpannableString spannable = new SpannableString(getKey());
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		// Covers every character of the key, so the image stands in for the whole braced name.
		spannable.setSpan(imageSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
