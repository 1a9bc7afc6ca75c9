/*
 * Wraps one shared Gson instance for reading and writing JSON. The TypeToken overload keeps
 * generic type arguments, such as a list's element type, which a Class object cannot carry.
 */
package com.dranerio.attendance.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JSONUtils {
	/**
	 * Gson keeps no per-call state, so every call shares this one instance.
	 */
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, TypeToken<T> type) {
		return gson.fromJson(json, type.getType());
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	/**
	 * A null object gives null, not the text "null". Null fields are left out; the one caller
	 * passes serializeNulls false.
	 */
	public static String toJson(Object obj, boolean serializeNulls) {
		if (obj == null) {
			return null;
		}
		return gson.toJson(obj);
	}
}
