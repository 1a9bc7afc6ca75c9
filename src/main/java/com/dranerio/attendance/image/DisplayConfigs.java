package com.dranerio.attendance.image;

import android.content.Context;

import com.lidroid.xutils.a.b.g;
import com.lidroid.xutils.a.c_2;
import com.dranerio.attendance.R;

public class DisplayConfigs {
	private static c_2 displayConfig;
	
	/**
	 * Returns one shared instance that is created on the first call and set up again on every
	 * call, so all callers share the same settings.
	 */
	public static c_2 getDisplayConfig(Context context){
		if(displayConfig == null){
			displayConfig = new c_2();
		}
		displayConfig.a(context.getResources().getDrawable(R.drawable.img_load));
		displayConfig.b(context.getResources().getDrawable(R.drawable.img_load));
		displayConfig.a(new g(80, 80));
		
		return displayConfig;
	}
}
