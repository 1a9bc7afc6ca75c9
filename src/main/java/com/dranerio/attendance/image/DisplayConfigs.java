/*
 * Returns one shared BitmapDisplayConfig; every call reapplies the img_load drawable for both
 * loading and failure, plus an 80 by 80 maximum bitmap size, reading the drawable through the
 * caller's context.
 */
package com.dranerio.attendance.image;

import android.content.Context;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.dranerio.attendance.R;

public class DisplayConfigs {
	private static BitmapDisplayConfig displayConfig;
	
	public static BitmapDisplayConfig getDisplayConfig(Context context){
		if(displayConfig == null){
			displayConfig = new BitmapDisplayConfig();
		}
		displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.img_load));
		displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.img_load));
		displayConfig.setBitmapMaxSize(new BitmapSize(80, 80));
		
		return displayConfig;
	}
}
