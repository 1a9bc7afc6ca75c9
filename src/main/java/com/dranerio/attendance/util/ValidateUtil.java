/*
 * Pattern.matches tests the whole string: an e-mail shape, an 11-digit mobile number starting 13,
 * 14, 15 or 18 with optional plus-prefixed code, and a six-digit postcode not starting with 0.
 */
package com.dranerio.attendance.util;

import java.util.regex.Pattern;

public class ValidateUtil {

	public static boolean isEmail(String mailAddress) {
		String patternStr = "\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?";
		return Pattern.matches(patternStr, mailAddress);
	}

	public static boolean isPhone(String phoneNumber) {
		String patternStr = "(\\+\\d+)?1[3458]\\d{9}$";
		return Pattern.matches(patternStr, phoneNumber);
	}
	
	public static boolean isPostcode(String code) {
		String patternStr = "[1-9]\\d{5}";
		return Pattern.matches(patternStr, code);
	}
}
