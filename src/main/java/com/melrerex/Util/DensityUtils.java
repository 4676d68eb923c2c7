/*
 * Converts dp to pixels as DisplayConfig.density times dp, truncated toward zero, so 10 dp at
 * density 1.5 gives 15.
 */
package com.melrerex.Util;

import android.content.Context;

import cn.albevex.home.DisplayConfig;

public final class DensityUtils {

	  public static int dpToPx(int dp, Context context){
		  return Float.valueOf(DisplayConfig.density * dp).intValue();
	  }
	  
	  public static int dpToPx(int dp){
		  return Float.valueOf(DisplayConfig.density * dp).intValue();
	  }
}
