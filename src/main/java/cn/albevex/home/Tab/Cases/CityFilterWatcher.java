/*
 * Filters the city list as the search text changes, keeping each city whose name or pinyin entry
 * at the same index contains the typed text.
 */
package cn.albevex.home.Tab.Cases;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import cn.albevex.home.Tab.Cases.Model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市筛选条监听
 */
class CityFilterWatcher implements TextWatcher
{
	final CasesLocationActivity owner;
	
	CityFilterWatcher(CasesLocationActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("edittest", "onchange" + s);
        List<City> newCities = new ArrayList<City>();
        // cities and cityPinyins are read by the same index, so they must be equal in length and
        // in the same order. Empty text matches every city, since every string contains the empty
        // sequence.
        for(int i = 0; i < owner.cities.size(); i ++)
        {
            if(owner.cities.get(i).getName().contains(s) || owner.cityPinyins.get(i).contains(s))
            {
                newCities.add(owner.cities.get(i));
            }
        }
        owner.setCityList(newCities);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("edittest", "afterchange");
    }

}
