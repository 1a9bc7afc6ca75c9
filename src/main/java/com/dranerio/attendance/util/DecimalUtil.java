/*
 * Formats a whole number with no decimals and any other with one, logging each value, e.g. 3.0
 * gives "3".
 */
package com.dranerio.attendance.util;

import android.util.Log;

public class DecimalUtil {
	public static String formatNumber(double num) {
		String value = null;
		if(num % 1 == 0){
			Log.e("tag==a",num+"");
			value = String.format("%.0f", num);
		}else{
			Log.e("tag==b",num+"");
			value = String.format("%.1f", num);
		}
		return value;
	}
}
