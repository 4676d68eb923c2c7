/*
 * Opens the city selection screen from the cases tab.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.R;

class OpenLocationClickListener implements View.OnClickListener
{
	final CasesTabActivity owner;
	
	OpenLocationClickListener(CasesTabActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{

        Intent i = new Intent(owner, CasesLocationActivity.class);
        // Started through the parent activity with request code 0, so the result is delivered to
        // the parent, not this tab; the slide animation is still applied on this activity.
        owner.getParent().startActivityForResult(i, 0);
        owner.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
