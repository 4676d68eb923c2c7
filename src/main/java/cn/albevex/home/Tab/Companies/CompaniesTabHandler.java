/*
 * Turns the activity's queued message codes into work on the main thread: restoring the cache, or
 * starting a CityCompanyListTask for tab one or tab two. Each load builds a new task, stores it in
 * currentTask and attaches that tab's callback. It runs the task with the current site's numeric
 * city id, a page size of 20, the page to fetch and the tab number.
 */
package cn.albevex.home.Tab.Companies;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.CityCompanyListTask;

import com.melrerex.Util.CityHelper;

import java.util.Map;
import java.util.concurrent.Executors;

class CompaniesTabHandler extends Handler{
	final CompaniesTabActivity activity;

	CompaniesTabHandler(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case CompaniesTabActivity.RESTORE_COMPANY_CACHE:
			activity.restoreCache();
			break;
		case CompaniesTabActivity.LOAD_MORE_COMPANY:
			activity.currentTask = new CityCompanyListTask(activity, activity.refreshFlag);
 			activity.currentTask.setCallback(activity.tabOneCallback);
 			int curCityId = HomeApp.getInstance().getCityId();
 			Map<String, String> cpCurCity = CityHelper.getSiteInfo(curCityId, activity);
 			// Throws NumberFormatException if the site info has no numeric "cityid". Pages hold 20
 			// items. A true first-load flag requests page 1, otherwise page + 1; page 3 requests 4.
 			// The tab number picks the list.
 			int cpCurId = Integer.parseInt(cpCurCity.get("cityid"));
 			// Each request runs on a new cached thread pool.
 			activity.currentTask.executeOn(Executors.newCachedThreadPool(), cpCurId, 20, 
 					activity.tabOneFirstLoad ? 1 : activity.tabOnePage + 1, activity.tabOne);
 			break;
		case CompaniesTabActivity.LOAD_MORE_CASE:
			// Mirrors the tab-one case with tabTwoCallback, tabTwoFirstLoad and tabTwoPage.
			activity.currentTask = new CityCompanyListTask(activity, activity.refreshFlag);
 			activity.currentTask.setCallback(activity.tabTwoCallback);
 			int caseCity = HomeApp.getInstance().getCityId();
 			Map<String, String> caseIdCurCity = CityHelper.getSiteInfo(caseCity, activity);
 			int caseId = Integer.parseInt(caseIdCurCity.get("cityid"));
 			activity.currentTask.executeOn(Executors.newCachedThreadPool(), caseId, 20, 
 					activity.tabTwoFirstLoad ? 1 : activity.tabTwoPage + 1, activity.tabTwo);
 			break;
		}
	}
	
}
