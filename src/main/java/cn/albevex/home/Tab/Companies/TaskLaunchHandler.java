/*
 * Handler for the company detail screen. Message 1 starts three background requests, each with its
 * own callback on the activity: the company detail by id, the case list for the site's city and
 * company type, and the promotions for the city and company. Any other message is ignored.
 */
package cn.albevex.home.Tab.Companies;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.CaseListTask;
import cn.albevex.home.task.CompanyDetailTask;
import cn.albevex.home.task.PromotionTask;

import com.melrerex.Util.CityHelper;

import java.util.concurrent.Executors;

class TaskLaunchHandler extends Handler {
	final CompanyDetailActivity activity;

	TaskLaunchHandler(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			CompanyDetailTask detailTask = new CompanyDetailTask(
					this.activity, true);
			detailTask.setCallback(this.activity.tagsCallback);
			Object[] detailArgs = new Object[1];
			detailArgs[0] = Integer.valueOf(this.activity.company
					.getCompanyId());
			// Each task runs on a freshly created cached thread pool, so the three requests can
			// finish in any order.
			detailTask.executeOn(Executors.newCachedThreadPool(),
					detailArgs);

			CaseListTask caseTask = new CaseListTask(this.activity,
					true);
			caseTask.setCallback(this.activity.casesCallback);
			Object[] caseArgs = new Object[4];
			// The site's city id, as the company list sends it.
			caseArgs[0] = Integer.valueOf(CityHelper.getSiteInfo(
					HomeApp.getInstance().getCityId(), activity).get("cityid"));
			caseArgs[1] = Integer.valueOf(this.activity.company
					.getType());
			// The case task receives the city id, the company type, then the constants 1 and 1000,
			// in that order.
			caseArgs[2] = Integer.valueOf(1);
			caseArgs[3] = Integer.valueOf(1000);
			caseTask.executeOn(Executors.newCachedThreadPool(),
					caseArgs);

			PromotionTask task = new PromotionTask(this.activity, true);
			task.setCallback(this.activity.companyListCallback);

			Object[] promotionArgs = new Object[4];
			// Reuses the city id already looked up, so CityHelper is called only once per message.
			promotionArgs[0] = caseArgs[0];
			promotionArgs[1] = Integer.valueOf(this.activity.company
					.getCompanyId());
			promotionArgs[2] = Integer.valueOf(1);
			promotionArgs[3] = Integer.valueOf(3);

			task.executeOn(Executors.newCachedThreadPool(), promotionArgs);

			break;
		}

	}
}
