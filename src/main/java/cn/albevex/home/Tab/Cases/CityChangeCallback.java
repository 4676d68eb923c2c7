/*
 * Callback for the user update task started from the city list. On success it makes sure the
 * chosen city has an id, switches the app-wide city when it differs and broadcasts that change. It
 * then returns the user object to the caller of the location activity and closes it. owner.owner
 * is that location activity, reached through the item click listener, and a failed update only
 * shows a toast.
 */
package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.task.Callback;

import com.melrerex.Util.CityHelper;

import java.util.HashMap;

class CityChangeCallback implements Callback
{
	final CityItemClickListener owner;
	private final City city;
	
	CityChangeCallback(CityItemClickListener owner, City city)
	{
		this.owner = owner;
		this.city = city;
	}

	@Override
	public void onEmpty() 
	{
		Toast.makeText(owner.owner, "修改城市失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(Object result) 
	{
        // A city without a positive id is looked up by name, so the comparison and site lookup
        // below use a real id.
        if(city.getId() <= 0)
        {
            City foundCity = CityHelper.findCityByName(city.getName(), owner.owner);
            city.setId(foundCity.getId());
        }

        // Global city fields change only when the id differs; picking the current city skips the
        // site lookup and the broadcast but still returns the result.
        if(HomeApp.getInstance().getCityId() != city.getId())
        {
        	HashMap<String, String> map = CityHelper.getSiteInfo(city.getId(), owner.owner);
            
        	HomeApp.getInstance().setCityId(city.getId());
            HomeApp.getInstance().setCitySite(map.get("site"));
            HomeApp.getInstance().setCityName(city.getName());
            
          //广播城市变更
            Intent intent = new Intent("cn.albevex.home.city_change");
            owner.owner.sendBroadcast(intent);
	     }

        // The result is cast to User, so the task must deliver a User. It is put under the key
        // user in the activity's own launch intent, which is returned with RESULT_OK.
        User account = (User)result;
        owner.owner.extras = new Bundle();
        owner.owner.intent = owner.owner.getIntent();
        owner.owner.extras.putSerializable("user", account);
        owner.owner.intent.putExtras(owner.owner.extras);
        owner.owner.setResult(Activity.RESULT_OK, owner.owner.intent);

        owner.owner.finish();
        owner.owner.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
	}

}
