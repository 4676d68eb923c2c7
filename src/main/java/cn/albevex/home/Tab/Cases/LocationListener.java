/*
 * Receives location fixes from the Baidu location client and passes the city of each non-null fix
 * to the location activity; point-of-interest callbacks are ignored.
 */
package cn.albevex.home.Tab.Cases;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationListener implements BDLocationListener {
	 final CasesLocationActivity owner;
	 
	 public LocationListener(CasesLocationActivity owner)
	 {
		 this.owner = owner;
	 }
	
	@Override
	public void onReceivePoi(BDLocation poiLocation) 
	{

	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.v("location","startlisten");
        if (location != null)
        {
            StringBuffer sb = new StringBuffer(256);
           
            // StringBuffer.append of a null city appends the text null, so onLocationFound then
            // gets the string null rather than a null reference.
            sb.append(location.getCity());
            owner.onLocationFound(sb.toString());
            } 
           
        }
 }
