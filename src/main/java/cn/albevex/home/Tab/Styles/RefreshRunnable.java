/*
 * Sets the list header height to 0 and starts the list's refresh on the waterfall screen.
 */
package cn.albevex.home.Tab.Styles;

class RefreshRunnable implements Runnable
{
	final StyleWaterFallActivity activity;

	RefreshRunnable(StyleWaterFallActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		activity.listView.setmheaderheight(0);
		activity.listView.startRefresh();
	}
}
