/*
 * Handles intents returned to the cases tab. When one reports a case as uncollected, the matching
 * case in the owner's list is marked uncollected, the list is saved to the cache, the adapter is
 * refreshed and the list view is redrawn.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;

import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.callback.IntentReceiver;

class CaseResultCallback implements IntentReceiver
{
	final CasesTabActivity owner;
	
	CaseResultCallback(CasesTabActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void receiveIntent(Intent intent) 
	{
		//type为1时将对应案例标记为未收藏
		int action = intent.getIntExtra("type", 0);
        int cid = intent.getIntExtra("param", 0);
        // Missing extras default to 0, so an intent without type or param changes nothing. Only
        // the first case with a matching id is updated, because the loop returns after it.
        if(action == 1 && cid > 0)
        {
        	for(Case tempCase : owner.cases)
        	{
        		if(tempCase.getId() == cid)
        		{
        			tempCase.setCollect(String.valueOf(0));
                    tempCase.setCollectId(0);
                    owner.caseCache.setCases(owner.cases);
                    owner.caseCache.save();
                    owner.caseAdapter.setCases(owner.cases);
                    owner.listView.invalidateViews();
        			return;
        		}
        	}
        }

	}

}
