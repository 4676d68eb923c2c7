/*
 * Handles the add-collect broadcast for the waterfall list by marking the matching style as
 * collected and redrawing the list.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;

import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.callback.IntentHandler;

import java.util.Iterator;

class AddCollectReceiverCallback implements IntentHandler
{
	final StyleWaterFallActivity activity;

	AddCollectReceiverCallback(StyleWaterFallActivity activity)
	{
		this.activity = activity;
	}

	public void handleIntent(Intent intent)
	{
		int type = intent.getIntExtra("type", 0);
		int styleId = intent.getIntExtra("param", 0);
		int collectId = intent.getIntExtra("collect_id", 0);
		// Missing extras default to 0, so an intent without a type of 2, a positive style id and a
		// positive collect id is ignored.
		if(type == 2 && styleId > 0 && collectId > 0)
		{
			Iterator iterator = activity.styles.iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				StyleDetail style = (StyleDetail)iterator.next();
				if(style.getId() == styleId)
				{
					style.setTag(String.valueOf(1));
					// The collect id goes into the price field, which the details screen sends as
					// the id to delete. The return stops after the first matching style.
					style.setPrice(collectId);
					activity.adapter.setStyles(activity.styles);
					activity.listView.invalidateViews();
					return;
				}
			} while(true);
		}
	}
}
