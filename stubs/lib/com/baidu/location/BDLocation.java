package com.baidu.location;

/**
 * Stand-in for the location service (not rebuilt): one fix; its city is null when nothing was
 * found.
 */
public class BDLocation {
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
