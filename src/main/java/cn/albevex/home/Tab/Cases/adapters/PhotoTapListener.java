/*
 * Tap handler for one photo page that ends the viewer. It sets result code 1 with the page index
 * under "pageIndex", finishes the owner's context, which must be an Activity, and plays a
 * slide-in-left, slide-out-right transition.
 */
package cn.albevex.home.Tab.Cases.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {
	    
	
	final PhotoPagerAdapter owner;

	private final int position;
    
	PhotoTapListener(PhotoPagerAdapter owner, int position) {
    	this.owner = owner;
        this.position = position;
        
    }
    
	
    // Return the tapped page index to the caller and close the viewer
    @Override
     public void onPhotoTap(View view, float x, float y) {
        ((Activity) owner.context).setResult(1,  
    	        new Intent().putExtra("pageIndex", position));  
        ((Activity) owner.context).finish();
    	((Activity) owner.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        
    }
   
   
}
