package com.melrerex.widget;

import android.view.View;
import android.widget.PopupWindow;

/** The message popup of the favourites screen: a TipPopup. */
public class MessagePopup extends TipPopup {
	public MessagePopup(String title, View parent, View content, boolean focusable, int gravity, int x, int y,
			PopupWindow.OnDismissListener dismissListener, boolean outsideTouchable) {
		super(title, parent, content, focusable, gravity, x, y, dismissListener, outsideTouchable);
	}
}
