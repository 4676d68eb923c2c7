/*
 * Receives location fixes from the Baidu location SDK and passes the located city name to
 * CasesTabActivity.setCityName.
 */
package cn.albevex.home.Tab.Cases;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class CityLocationListener implements BDLocationListener {
	final CasesTabActivity activity;

	public CityLocationListener(CasesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(final BDLocation location) {
		Log.v("location", "startlisten");
		// Null fixes are ignored; a fix without a city still reaches setCityName as the text
		// "null", because StringBuffer.append writes that for a null String.
		if (location != null) {
			StringBuffer sb = new StringBuffer(256);
			sb.append(location.getCity());
			activity.setCityName(sb.toString());
		}
	}

	/**
	 * POI callbacks are ignored.
	 */
	@Override
	public void onReceivePoi(BDLocation poiLocation) {

	}
}
