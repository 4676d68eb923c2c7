/*
 * Dismiss listener for the waterfall screen's tip popup; onDismiss does nothing, so closing the
 * popup has no further effect.
 */
package cn.albevex.home.Tab.Styles;

import android.widget.PopupWindow;

class WaterFallTipDismissListener implements PopupWindow.OnDismissListener{

	final StyleWaterFallActivity activity;

	WaterFallTipDismissListener(StyleWaterFallActivity styleWaterFallActivity) {
		activity = styleWaterFallActivity;
	}

	@Override
	public void onDismiss() {

	}

}
