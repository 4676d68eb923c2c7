/*
 * Click handler for one pager page that opens the full image viewer at that page. It reads the
 * owning adapter's context and case directly and sends the whole case under "imagesurl" and the
 * page index under "position". It starts the viewer for a result with request code 0, so the
 * context must be an Activity.
 */
package cn.albevex.home.Tab.Cases.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.SingleCaseImageActivity;

class CaseImageClickListener implements View.OnClickListener {
	    
		final CaseImagePagerAdapter owner;
		 
	    
	    private final int position;
	    
	    CaseImageClickListener(CaseImagePagerAdapter owner, int position) {
	    	this.owner = owner;
	        this.position = position;
	        
	    }
	    
	    @Override
	    public void onClick(View v) {
	        Intent intent = new Intent(owner.context, SingleCaseImageActivity.class);
	        intent.putExtra("imagesurl",owner.caseItem);
	        intent.putExtra("position", position);
	        ((Activity) owner.context).startActivityForResult(intent, 0);
	        ((Activity) owner.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	    }

	}
