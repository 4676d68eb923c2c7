/*
 * Jumps the city list to the first city of a picked index letter and shows that letter as a hint
 * for 1.5 seconds.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.albevex.home.Tab.Cases.Widget.ValueSelectListener;

/**
 * 字母索引的监听
 */
class LetterIndexListener implements ValueSelectListener
{
	final CasesLocationActivity owner;

	LetterIndexListener(CasesLocationActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onValueSelected(String value) 
	{
		// Letters with no city are ignored. Removing pending callbacks first restarts the 1500 ms
		// delay before owner.cityHelper runs, so quick successive picks count from the last one.
		if(owner.letterIndexMap.get(value) != null)
        {
            int index = owner.letterIndexMap.get(value);
            owner.cityListView.setSelection(index);
            // letters holds a code at every group start, so letters[index] is the picked letter.
            owner.popupText.setText(owner.letters[index]);
            owner.popupText.setVisibility(View.VISIBLE);
            owner.handler.removeCallbacks(owner.cityHelper);
            owner.handler.postDelayed(owner.cityHelper, 1500);
        }
		
	}

}
