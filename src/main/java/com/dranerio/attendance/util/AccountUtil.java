/*
 * Stores a user name and password in the private "account" preferences file and reads them back
 * into an AuthParam. loadAccount fills the instance passed in, or a new one when given null;
 * fields stay null when nothing was saved.
 */
package com.dranerio.attendance.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranerio.attendance.bean.param.AuthParam;

public class AccountUtil {
	public static AuthParam loadAccount(Context context, AuthParam param) {
		if (param == null) {
			param = new AuthParam();
		}
		SharedPreferences sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		param.setUserName(sp.getString("UserName", null));
		param.setPassword(sp.getString("Password", null));
		return param;
	}
	
	public static void saveAccount(Context context, AuthParam dto) {
		SharedPreferences sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("UserName", dto.getUserName());
		editor.putString("Password", dto.getPassword());
		// commit writes synchronously before returning.
		editor.commit();
	}
}
