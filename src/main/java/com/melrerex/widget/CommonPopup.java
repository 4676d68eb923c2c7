package com.melrerex.widget;

import android.view.View;
import android.widget.PopupWindow;

/** The tip popup of the my-posts screen: a TipPopup. */
public class CommonPopup extends TipPopup {
	public CommonPopup(String title, View parent, View content, boolean focusable, int gravity, int x, int y,
			PopupWindow.OnDismissListener dismissListener, boolean outsideTouchable) {
		super(title, parent, content, focusable, gravity, x, y, dismissListener, outsideTouchable);
	}
}
