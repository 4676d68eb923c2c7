/*
 * Listens for add_collect broadcasts inside CompanyDetailActivity and applies those of type 1 to
 * the shown cases. The first case whose id equals param is marked collected with the given collect
 * id. The company's case list is then written back to the case cache under the company id, and the
 * cases are redrawn. Type 4 broadcasts, as CollectAddCallback sends, are ignored here.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;

import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.callback.IntentHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CollectChangeListener implements IntentHandler{
	final CompanyDetailActivity activity;

	CollectChangeListener(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleIntent(Intent intent) {
		int type = intent.getIntExtra("type", 0);
    	int param = intent.getIntExtra("param", 0);
    	int collectId = intent.getIntExtra("collect_id", 0);
    	// A missing extra reads as 0, so a broadcast that lacks any of them changes nothing.
    	if(type == 1 && param > 0 && collectId > 0 && activity.cases != null){
    		Iterator<Case> it = activity.cases.iterator();
    		while(it.hasNext()){
    			Case temp = it.next();
    			if(temp.getId() == param){
    				temp.setCollect(String.valueOf(1));
    				temp.setCollectId(collectId);
    				activity.caseCache.loadCases();
	    			Map<Integer, List<Case>> cache = activity.caseCache.getCases();
	    			cache.put(activity.company.getCompanyId(), activity.cases);
	    			activity.caseCache.setCases(cache);
	    			activity.caseCache.saveCases();
	    			activity.showCases(activity.cases);
	    			break;
    			}
    			
    		}
    	}
	}
}
