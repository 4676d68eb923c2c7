package cn.albevex.home.Tab.Companies;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.CaseListTask;
import cn.albevex.home.task.CompanyDetailTask;
import cn.albevex.home.task.PromotionTask;

import com.melrerex.Util.CityHelper;

import java.util.concurrent.Executors;

/**
 * Starts the detail screen's network loads when it receives message 1. Other message codes are
 * ignored.
 */
class TaskLaunchHandler extends Handler {
	final CompanyDetailActivity activity;

	TaskLaunchHandler(CompanyDetailActivity paramCompanyDetailActivity) {
		this.activity = paramCompanyDetailActivity;
	}

	public void handleMessage(Message paramMessage) {

		switch (paramMessage.what) {
		// The three tasks run in parallel, each on its own new thread pool, so their callbacks can
		// arrive in any order.
		case 1:
			CompanyDetailTask localCompanyDetailTask = new CompanyDetailTask(
					this.activity, true);
			localCompanyDetailTask.setCallback(this.activity.tagsCallback);
			// Argument order must match what CompanyDetailTask reads: one company id.
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = Integer.valueOf(this.activity.company
					.getCompanyId());
			localCompanyDetailTask.executeOn(Executors.newCachedThreadPool(),
					arrayOfObject);

			CaseListTask localCaseListTask = new CaseListTask(this.activity,
					true);
			localCaseListTask.setCallback(this.activity.casesCallback);
			// Argument order must match what CaseListTask reads. The case list is selected by the
			// company's type, not its id.
			Object[] arrayOfObject1 = new Object[4];
			// The site's city id, as the company list sends it.
			arrayOfObject1[0] = Integer.valueOf(CityHelper.getSiteInfo(
					HomeApp.getInstance().getCityId(), activity).get("cityid"));
			arrayOfObject1[1] = Integer.valueOf(this.activity.company
					.getType());
			arrayOfObject1[2] = Integer.valueOf(1);
			arrayOfObject1[3] = Integer.valueOf(1000);
			localCaseListTask.executeOn(Executors.newCachedThreadPool(),
					arrayOfObject1);

			PromotionTask task = new PromotionTask(this.activity, true);
			task.setCallback(this.activity.companyListCallback);

			// Argument order must match what PromotionTask reads. Unlike the case list, this one
			// passes the company id.
			Object[] arrayOfObject2 = new Object[4];
			arrayOfObject2[0] = arrayOfObject1[0];
			arrayOfObject2[1] = Integer.valueOf(this.activity.company
					.getCompanyId());
			arrayOfObject2[2] = Integer.valueOf(1);
			arrayOfObject2[3] = Integer.valueOf(3);

			task.executeOn(Executors.newCachedThreadPool(), arrayOfObject2);

			break;
		}

	}
}
