/*
 * Closes StyleDetailsActivity when its tip popup is dismissed, but only if built with finish true,
 * the collect box is unchecked and the activity's showTip flag is set.
 */
package cn.albevex.home.Tab.Styles;

class StyleDetailsTipDismissListener implements android.widget.PopupWindow.OnDismissListener
{
	final StyleDetailsActivity activity;
	private final boolean finishOnDismiss;

	StyleDetailsTipDismissListener(StyleDetailsActivity activity, boolean finish)
	{
		this.activity = activity;
		finishOnDismiss = finish;
	}

	public void onDismiss()
	{
		if(finishOnDismiss && !activity.collectCheckBox.isChecked() && activity.showTip)
			activity.finish();
	}
}
