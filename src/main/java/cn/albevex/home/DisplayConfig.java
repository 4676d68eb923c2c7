/*
 * Holds screen density and pixel size read once from HomeApp's resources when the class first
 * loads, so they keep their first values even after rotation.
 */
package cn.albevex.home;

public final class DisplayConfig {
	public static final float density = HomeApp.getInstance().getResources().getDisplayMetrics().density;
	public static final int screenWidth = HomeApp.getInstance().getResources().getDisplayMetrics().widthPixels;
	public static final int screenHeight = HomeApp.getInstance().getResources().getDisplayMetrics().heightPixels;
	public static long maxSize = 2048;
	public static final String storagePaths[] = {"/mnt/", "/emmc/"};
	
}
