package cn.albevex.home.Tab.Styles;

import android.widget.PopupWindow;

/**
 * Dismiss callback for a popup shown by StyleWaterFallActivity; holds that activity.
 */
class PopupDismissListener3 implements PopupWindow.OnDismissListener{

	final StyleWaterFallActivity activity;

	PopupDismissListener3(StyleWaterFallActivity styleWaterFallActivity) {
		activity = styleWaterFallActivity;
	}

	@Override
	public void onDismiss() {

	}

}
