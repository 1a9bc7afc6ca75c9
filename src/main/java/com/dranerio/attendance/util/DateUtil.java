/*
 * Formats, parses, compares and shifts dates given as millisecond timestamps, Date objects, or
 * strings paired with a SimpleDateFormat pattern. Week helpers share getWeekStartOffset, so weeks
 * run Monday to Sunday; month-end helpers go to day 1 and roll back. Most methods swallow parse or
 * format failures and return null, 0, false or the input. Every call builds its own formatter and
 * Calendar, keeping the current time of day.
 */
package com.dranerio.attendance.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

	private static String TAG = "DateUtil";
	/**
	 * Patterns meant for the dateFormat arguments below; convertToFormat always parses its input
	 * with dateTimeFormat.
	 */
	public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
	public static String dateFormat = "yyyy-MM-dd";
	public static String monthFormat = "yyyy-MM";
	public static String dateMinuteFormat = "yyyy-MM-dd HH:mm";
	public static String monthDayFormat = "MM/dd";
	public static String timeFormat = "HH:mm:ss";
	public static String hourMinuteFormat = "HH:mm";

	/**
	 * Days from today back to this week's Monday, with Sunday last: Monday gives 0, Wednesday -2,
	 * Sunday -6.
	 */
	public static int getWeekStartOffset() {
		Calendar calendar = Calendar.getInstance();
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday .. 6 = Saturday
		if (dayOfWeek == 0) {
			return -6;
		} else {
			return 1 - dayOfWeek;
		}
	}
	
	/**
	 * Begin minus end in calendar days by DAY_OF_YEAR, positive when begin is later, ignoring time
	 * of day. When years differ one year length is added or subtracted: begin on day 2, end on day
	 * 365 of a 365-day year gives 2 - 365 + 365 = 2.
	 */
	public static int getDayDiff(long beginTime, long endTime) {
		Calendar calBegin = Calendar.getInstance();
		calBegin.setTimeInMillis(beginTime);
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTimeInMillis(endTime);
		int yearBegin = calBegin.get(Calendar.YEAR);
		int yearEnd = calEnd.get(Calendar.YEAR);
		int dayBegin = calBegin.get(Calendar.DAY_OF_YEAR);
		int dayEnd = calEnd.get(Calendar.DAY_OF_YEAR);
		if (yearBegin - yearEnd > 0) {
			return dayBegin - dayEnd + calEnd.getActualMaximum(Calendar.DAY_OF_YEAR);
		} else if (yearBegin - yearEnd < 0) {
			return dayBegin - dayEnd - calBegin.getActualMaximum(Calendar.DAY_OF_YEAR);
		} else {
			return dayBegin - dayEnd;
		}
	}
	
	/**
	 * Hour-of-day difference plus 24 per day, minutes ignored: begin 01:50 next day, end 23:10
	 * gives 1 - 23 + 24 = 2.
	 */
	public static int getHourDiff(long beginTime, long endTime) {
		Calendar calBegin = Calendar.getInstance();
		calBegin.setTimeInMillis(beginTime);
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTimeInMillis(endTime);
		int dayDiff = getDayDiff(beginTime, endTime);
		int hourBegin = calBegin.get(Calendar.HOUR_OF_DAY);
		int hourEnd = calEnd.get(Calendar.HOUR_OF_DAY);
		return hourBegin - hourEnd + 24 * dayDiff;
	}
	
	/**
	 * Minute fields plus 60 times getHourDiff, seconds ignored: 10:05 against 09:55 gives 5 - 55 +
	 * 60 = 10.
	 */
	public static int getMinuteDiff(long beginTime, long endTime) {
		Calendar calBegin = Calendar.getInstance();
		calBegin.setTimeInMillis(beginTime);
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTimeInMillis(endTime);
		int hourDiff = getHourDiff(beginTime, endTime);
		int minuteBegin = calBegin.get(Calendar.MINUTE);
		int minuteEnd = calEnd.get(Calendar.MINUTE);
		return minuteBegin - minuteEnd + 60 * hourDiff;
	}

	/**
	 * Returns 1 when the first string is later, 2 when earlier, and 0 when equal or when either
	 * fails to parse.
	 */
	public static int compareDate(String dDate, String sDate, String dateFormat) {

		DateFormat sdf = new SimpleDateFormat(dateFormat);
		Date first, second;
		try {
			first = sdf.parse(dDate);
			second = sdf.parse(sDate);
			if (first.getTime() > second.getTime()) {
				return 1;
			} else if (first.getTime() < second.getTime()) {
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	/**
	 * Get monday of the previous week
	 * 
	 * @param dateFormat
	 */
	public static String getPreviousMondayDate(String dateFormat) {
		int offset = getWeekStartOffset();
		GregorianCalendar gc = new GregorianCalendar();
		// offset - 7 lands on Monday of the previous week.
		gc.add(Calendar.DATE, offset - 7);
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(gc.getTime());
	}

	/**
	 * Get sunday of the previous week
	 * 
	 * @param dateFormat
	 */
	public static String getPreviousSundayDate(String dateFormat) {
		int offset = getWeekStartOffset();
		GregorianCalendar gc = new GregorianCalendar();
		// One day before this week's Monday is the previous Sunday.
		gc.add(Calendar.DATE, offset - 1);
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(gc.getTime());
	}

	/**
	 * Get current week monday
	 * 
	 * @param dateFormat
	 */
	public static String getMondayDate(String dateFormat) {
		int offset = getWeekStartOffset();
		GregorianCalendar gc = new GregorianCalendar();
		gc.add(Calendar.DATE, offset);
		return formatDate(gc.getTime(), dateFormat);
	}

	/**
	 * Get current week sunday
	 * 
	 * @param dateFormat
	 */
	public static String getSundayDate(String dateFormat) {
		int offset = getWeekStartOffset();
		GregorianCalendar gc = new GregorianCalendar();
		// Monday plus six days is this week's Sunday.
		gc.add(Calendar.DATE, offset + 6);
		return formatDate(gc.getTime(), dateFormat);
	}

	/**
	 * Get month first day
	 * 
	 * @param dateFormat
	 */
	public static String getMonthStart(String dateFormat) {
		String month = null;
		try {
			Calendar gc = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			gc.set(Calendar.DATE, 1);
			month = sdf.format(gc.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return month;
	}

	/**
	 * Get month last day
	 * 
	 * @param dateFormat
	 */
	public static String getMonthEnd(String dateFormat) {
		String month = null;
		try {
			Calendar gc = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			gc.set(Calendar.DATE, 1);
			// roll changes only the day and wraps within the month, so from day 1 it reaches the
			// last day without leaving the month.
			gc.roll(Calendar.DATE, -1);
			month = sdf.format(gc.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return month;
	}

	/**
	 * Get first day of the previous month
	 * 
	 * @param dateFormat
	 */
	public static String getPreviousMonthStart(String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Day 1 is set first so stepping back a month never clamps a day the previous month lacks.
		calendar.add(Calendar.MONTH, -1);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Get last day of the previous month
	 * 
	 * @param dateFormat
	 */
	public static String getPreviousMonthEnd(String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Calendar calendar = Calendar.getInstance();
		// After stepping back, day 1 rolled by -1 wraps to that month's last day, e.g. 30 for a
		// 30-day month.
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Returns 0 on parse failure, indistinguishable from a string that parses to the epoch.
	 */
	public static long parseToMillis(String dateTime, String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		long millis = 0;
		try {
			millis = sdf.parse(dateTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	// 根据日期返回星期
	public static String getWeekdayName(String sDate, String dateFormat) {
		// This initial value survives only through the default case; unparsable input returns the
		// error text instead.
		String week = "星期日";
		Calendar gc = new GregorianCalendar();
		DateFormat sdf = new SimpleDateFormat(dateFormat);
		try {
			gc.setTime(sdf.parse(sDate));
		} catch (Exception e) {
			return "错误";
		}

		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 maps Sunday to case 0.
		switch (gc.get(Calendar.DAY_OF_WEEK) - 1) {
		case 0:
			week = "星期日";
			break;
		case 1:
			week = "星期一";
			break;
		case 2:
			week = "星期二";
			break;
		case 3:
			week = "星期三";
			break;
		case 4:
			week = "星期四";
			break;
		case 5:
			week = "星期五";
			break;
		case 6:
			week = "星期六";
			break;
		default:
			break;
		}
		return week;
	}
	
	public static String formatNow(String dateFormat) {
		return new SimpleDateFormat(dateFormat).format(new Date());
	}

	/**
	 * Returns null rather than throwing when formatting fails; getMondayDate and getSundayDate
	 * pass that through.
	 */
	public static String formatDate(Date date, String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		String dateStr = null;
		try {
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * Null on parse failure, so callers must check before using the Date.
	 */
	public static Date parseDate(String dateTime, String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = null;
		try {
			date = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static boolean isDateInRange(String startTime, String endTime,
			String dateTime, String dateFormat) {
		boolean inRange = false;
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		try {
			Date start = sdf.parse(startTime);
			Date end = sdf.parse(endTime);
			Date date = sdf.parse(dateTime);
			// Both bounds are inclusive; a parse failure in any of the three strings leaves the
			// result false.
			if (date.equals(start) || date.after(start)) {
				if (date.equals(end) || date.before(end)) {
					inRange = true;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return inRange;
	}

	/**
	 * 将日期字符串从一个格式转化为另一个格式
	 * 
	 * @param source
	 * @param inFormat
	 * @param outFormat
	 */
	public static String convertDateFormat(String source, String inFormat,
			String outFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(inFormat);
		Date date = null;
		try {
			date = sdf.parse(source);
		} catch (ParseException e) {
			e.printStackTrace();
			// On parse failure the source string is returned unchanged rather than null.
			return source;
		}
		sdf = new SimpleDateFormat(outFormat);
		return sdf.format(date);
	}

	/**
	 * 格式化给定时间
	 * 
	 * @param dateTime
	 * @param dateFormat
	 */
	public static String convertToFormat(String dateTime, String dateFormat) {
		SimpleDateFormat sdf;
		String dateStr = null;
		try {
			Calendar gc = new GregorianCalendar();
			// Only full date-time strings parse here; dateFormat shapes the output alone, and
			// failure yields null.
			sdf = new SimpleDateFormat(dateTimeFormat);
			Date date = sdf.parse(dateTime);
			gc.setTime(date);
			sdf = new SimpleDateFormat(dateFormat);
			dateStr = sdf.format(gc.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 将日期字符串的指定字段加上偏移量
	 * 
	 * @param sDate
	 * @param field
	 * @param value
	 */
	public static String shiftDateString(String sDate, int field, int value) {
		// Expects hyphen-separated year, month, day; the month becomes zero-based, so "05" is
		// index 4. Missing or non-numeric parts throw rather than return null.
		String[] dArray = sDate.split("-");
		int year = Integer.parseInt(dArray[0]);
		int month = Integer.parseInt(dArray[1]) - 1;
		int day = Integer.parseInt(dArray[2]);
		return formatShiftedDate(year, month, day, "yyyy-MM-dd", field, value);
	}

	public static String shiftDate(String dateTime, String dateFormat,
			int field, int value) {
		String shiftDate = null;
		Date date = null;
		try {
			Calendar gc = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			date = sdf.parse(dateTime);
			gc.setTime(date);
			// field is a Calendar constant such as Calendar.DATE; add carries into larger fields,
			// so one day past a month's end moves to the next month. A parse failure leaves the
			// result null.
			gc.add(field, value);
			shiftDate = sdf.format(gc.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return shiftDate;
	}

	public static String formatCurrentTime(String dateFormat) {
		String dateTime = null;
		try {
			Calendar gc = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			dateTime = sdf.format(gc.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	/**
	 * 格式化当前日期，并在日期的day上增加偏移量
	 * 
	 * @param offset
	 * @param dateFormat
	 */
	public static String formatDayOffset(int offset, String dateFormat) {
		Calendar cal = Calendar.getInstance();
		// Negative offsets go back, e.g. -1 gives yesterday.
		cal.add(Calendar.DAY_OF_MONTH, offset);
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(cal.getTime());
	}

	/**
	 * 格式化给定时间并在时间的指定字段增加偏移量
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param dateFormat
	 * @param field
	 * @param value
	 */
	public static String formatShiftedDate(int year, int month, int day,
			String dateFormat, int field, int value) {
		String dateStr = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			// month is zero-based, as GregorianCalendar expects.
			Calendar gc = new GregorianCalendar(year, month, day);
			gc.add(field, value);
			dateStr = sdf.format(gc.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

}
