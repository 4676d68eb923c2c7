package cn.albevex.home.Tab.Cases;

import android.view.View;
import android.widget.EditText;

import cn.albevex.home.R;

/**
 * Clears the city search box; its watcher then shows the whole list again.
 */
class ClearClickListener implements View.OnClickListener
{
	final CasesLocationActivity owner;
	
	ClearClickListener(CasesLocationActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		((EditText) owner.findViewById(R.id.tv_city_search)).setText("");
	}

}
