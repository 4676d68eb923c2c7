/*
 * Handles the cancel-collect broadcast for the waterfall list by clearing the collected mark and
 * stored id of the matching style and redrawing the list.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;

import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.callback.IntentReceiver;

import java.util.Iterator;

class CancelCollectReceiverCallback implements IntentReceiver
{
	final StyleWaterFallActivity activity;

	CancelCollectReceiverCallback(StyleWaterFallActivity activity)
	{
		this.activity = activity;
	}

	public void receiveIntent(Intent intent)
	{
		int type = intent.getIntExtra("type", 0);
		int styleId = intent.getIntExtra("param", 0);
		// A missing type or style id defaults to 0 and skips the loop. The collect_id extra is not
		// read here.
		if(type == 2 && styleId > 0)
		{
			Iterator iterator = activity.styles.iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				StyleDetail style = (StyleDetail)iterator.next();
				if(style.getId() == styleId)
				{
					style.setTag(String.valueOf(0));
					style.setPrice(0);
					activity.adapter.setStyles(activity.styles);
					activity.listView.invalidateViews();
					return;
				}
			} while(true);
		}
	}
}
