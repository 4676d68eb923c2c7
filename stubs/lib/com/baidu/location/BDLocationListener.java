package com.baidu.location;

/**
 * Stand-in for the location service (not rebuilt): receives fixes, and POI results (never
 * sent).
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
