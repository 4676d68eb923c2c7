package com.melrerex.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * A popup that shows a view over the window of parent as soon as it is built, at gravity moved by
 * x and y. It is focusable as PopupWindow's own constructor has it (the back key dismisses it), and
 * outsideTouchable lets a touch outside dismiss it; either way the dismiss listener is told.
 * The title is shown nowhere: every caller passes an empty one.
 */
public class TipPopup extends PopupWindow {
	public TipPopup(String title, View parent, View content, boolean focusable, int gravity, int x, int y,
			PopupWindow.OnDismissListener dismissListener, boolean outsideTouchable) {
		super(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, focusable);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(outsideTouchable);
		setOnDismissListener(dismissListener);
		showAtLocation(parent, gravity, x, y);
	}
}
