/*
 * Acts on a tapped city according to the owner's signal value. A value of 1 sends the city name to
 * the server through UserModifyTask and leaves the rest to CityChangeCallback. A value of 2
 * returns the city to the caller, and any other value switches the app-wide city directly. The
 * city is read from the list view's current adapter at the tapped position.
 */
package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.task.UserModifyTask;

import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * 城市列表项点击监听
 */
class CityItemClickListener implements AdapterView.OnItemClickListener
{
	final CasesLocationActivity owner;
	
	CityItemClickListener(CasesLocationActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		City city = (City)owner.cityListView.getAdapter().getItem(position);

        //在用户设置城市处打开
        if(owner.signal == 1)
        {
            // Runs on a new cached thread pool with the login user id, login hash and city name;
            // the activity stays open until the callback finishes it.
            UserModifyTask modifyTask = new UserModifyTask(owner, true);
            modifyTask.setCallback(new CityChangeCallback(this, city));
            modifyTask.executeOn(Executors.newCachedThreadPool(), HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash(), city.getName());
        }
        else if(owner.signal == 2)
        {
            // Picker mode: the chosen city goes back under the key city with RESULT_OK, and the
            // app-wide city is left unchanged.
            owner.extras = new Bundle();
            owner.intent = owner.getIntent();
            owner.extras.putSerializable("city", city);
            owner.intent.putExtras(owner.extras);
            owner.setResult(Activity.RESULT_OK, owner.intent);
            owner.finish();
            owner.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        else
        {
            // Default mode: global city id, name and site change only when a different city is
            // picked. The broadcast lets other receivers react, and the city is also returned
            // under city_change.
            if(HomeApp.getInstance().getCityId() != city.getId())
            {
                HomeApp.getInstance().setCityId(city.getId());
                HomeApp.getInstance().setCityName(city.getName());
                
                // The site lookup uses the new id; HashMap.get yields null when the map has no
                // site entry.
                HashMap<String, String> map = CityHelper.getSiteInfo(city.getId(), owner);
      
                HomeApp.getInstance().setCitySite(map.get("site"));
                //广播城市变更
                Intent intent = new Intent("cn.albevex.home.city_change");
                owner.sendBroadcast(intent);
                owner.extras = new Bundle();
                owner.intent = owner.getIntent();
                owner.extras.putSerializable("city_change", city);
                owner.intent.putExtras(owner.extras);
                owner.setResult(Activity.RESULT_OK, owner.intent);
                owner.finish();
                owner.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                //如果选了同一个城市 则直接退回
            }
            else
            {
                // Same city as before: the activity closes without setting a result or
                // broadcasting.
                owner.finish();
                owner.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }
		
	}

}
