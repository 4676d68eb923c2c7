package com.baidu.location;

/**
 * Stand-in for the location service (not rebuilt): told when the device comes near a set point,
 * with the distance in metres. The stand-in never moves, so it is never told.
 */
public abstract class BDNotifyListener {
	public abstract void onNotify(BDLocation location, float distance);
}
