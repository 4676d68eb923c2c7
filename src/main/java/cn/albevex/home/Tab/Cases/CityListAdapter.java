/*
 * Adapter for the city list that also builds the owner's letter index; a city starts a new group
 * when its city code differs from the one before it. The constructor records each group's first
 * position in letterIndexMap and its code in letters, which LetterIndexListener reads to jump and
 * show a hint. getView applies the same rule so that a header letter appears only on the first
 * city of each group.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.City;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表适配器
 */
class CityListAdapter extends BaseAdapter
{
	final CasesLocationActivity owner;
	
	private LayoutInflater inflater;
	
	private List<City> cities;
    
	
	public CityListAdapter(CasesLocationActivity owner, Context context, List<City> cities)
	{
		this.owner = owner;
		inflater = LayoutInflater.from(context);
		
		this.cities = cities;
		
		// Creating an adapter replaces the owner's index with one for this list; letters has one
		// slot per city and stays null where no group starts.
		owner.letterIndexMap = new HashMap<String, Integer>();
        owner.letters = new String[cities.size()];
		for(int i = 0; i < cities.size(); i ++)
        {
            String currentLetter = cities.get(i).getCityCode();
            // Position 0 is compared with a single space, so it starts a group unless its code is
            // a space. Example: codes A, A, B give letterIndexMap {A=0, B=2} and letters [A, null,
            // B]. A code that appears in two separate runs keeps the later start in the map.
            String lastLetter = i - 1 >= 0 ? cities.get(i - 1).getCityCode() : " ";
            if(!lastLetter.equals(currentLetter))
            {
                String letter = cities.get(i).getCityCode();
                owner.letterIndexMap.put(letter, i);
                owner.letters[i] = letter;
            }
        }
        
	}

	@Override
	public int getCount() 
	{
		return cities.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		CityViewHolder holder;

        // Recycled rows reuse the holder stored in the tag, so both text views are looked up only
        // when a row is first inflated.
        if(convertView == null) {
        	convertView = inflater.inflate(R.layout.locationlist_item, null);
        	holder = new CityViewHolder(this);
        	holder.letterView = (TextView)convertView.findViewById(R.id.len_menu_name);
        	holder.nameView = (TextView)convertView.findViewById(R.id.locationlist_item_text);
        	convertView.setTag(holder);
        } else {
            holder = (CityViewHolder)convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).getName());

        String currentLetter = cities.get(position).getCityCode();
        String lastLetter = position - 1 >= 0 ? cities.get(position - 1).getCityCode() : " ";
        // Visibility is set in both branches because a recycled row may still show a header from
        // its earlier position.
        if(!lastLetter.equals(currentLetter)){
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(currentLetter);
        }else{
            holder.letterView.setVisibility(View.GONE);
        }
		
		return convertView;
	}
	
	

}
