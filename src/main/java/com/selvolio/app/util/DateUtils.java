/*
 * Static helpers that convert between Date, epoch milliseconds, formatted strings and
 * minute-of-day counts. The conversion methods reuse the shared DateFormat constants, while parse
 * and format build a new SimpleDateFormat on each call from the given pattern. Null dates mostly
 * pass through as null. Malformed text is rethrown as IllegalArgumentException, carrying the
 * original ParseException.
 */
package com.selvolio.app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 日期工具类
 * 
 *         所有SQL的字符串中的日期的值都需要加单引号
 */
public final class DateUtils {
	/**
	 * The private constructor keeps the class static-only.
	 */
	private DateUtils() {

	}

	public static final String normalRegex = "yyyy-MM-dd HH:mm:ss";
	public static final DateFormat DATETIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public static final DateFormat DATETIME_FORMAT2 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	public static final DateFormat DATETIME_FORMAT3 = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");
	public static final DateFormat DATETIME_FORMAT4 = new SimpleDateFormat(
			"yyMMddHHmmssSSS");
	public static final DateFormat SHORT_TIME_FORMAT = new SimpleDateFormat(
			"HH:mm");
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");
	
	public static final DateFormat DATE_FORMAT1 = new SimpleDateFormat(
			"yyyy年MM月dd日");
	public static final String FORMAT_SIMPLE = "yyyy-MM-dd";

	public static String dateToShortString(Date date) {
		if (date != null) {
			return SHORT_TIME_FORMAT.format(date);
		}
		return null;
	}

	/**
	 * 通过短格式的字符串转换成长格式的date
	 * 
	 * @param currentDate
	 *            当前日期
	 * @param shortTime
	 *            短格式的时间
	 * @return
	 */
	public static Date shortStringToDate(Date currentDate, String shortTime) {
		if (currentDate == null) {
			throw new IllegalArgumentException("日期不允许为空,请输入正确的日期!");
		}
		StringBuffer sb = new StringBuffer();
		// Joins the date part with the "HH:mm" input, so a shortTime of "08:30" becomes "<date>
		// 08:30:00", which DATETIME_FORMAT then parses.
		sb.append(DATE_FORMAT.format(currentDate)).append(" ")
				.append(shortTime).append(":00");
		try {
			return DATETIME_FORMAT.parse(sb.toString());
		} catch (ParseException e) {
			throw new IllegalArgumentException("解析日期出现错误,错误的输入格式:" + shortTime, e);
		}
	}

	/**
	 * 转换成带单引号的日期时间字符串 到秒
	 * 
	 * @param date
	 * @return
	 */
	public static String toDateTimeString(Date date) {
		if (date != null) {
			// Quoted to match the SQL convention noted on the class.
			return "'" + DATETIME_FORMAT.format(date) + "'";
		}
		return null;
	}

	/**
	 * 获取当天的零点时间
	 * 
	 * @return
	 */
	public static Date getZeroTime(Date date) {
		if (date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Clears every field below the day, giving local midnight at the start of the given date.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * 获取当天最后时间
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastTime(Date date) {
		if (date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Moves to the next midnight and steps back one millisecond, giving 23:59:59.999 of the
		// same day.
		calendar.add(Calendar.DATE, 1);
		calendar.add(Calendar.MILLISECOND, -1);
		return calendar.getTime();
	}

	/**
	 * 根据特定格式解析时间
	 * 
	 * @param dateStr
	 *            字符串时间
	 * @param regex
	 *            日期解析格式(例如:yyyy-MM-dd HH:mm:ss)
	 * @return
	 */
	public static Date parse(String dateStr, String regex) {
        // If either value is blank, the pattern switches to normalRegex; the date string itself is
        // still parsed as given.
        if(StringUtils.isBlank(dateStr)||StringUtils.isBlank(regex)){
        	regex=normalRegex;
        }
		DateFormat df = new SimpleDateFormat(regex);
		try {
			return df.parse(dateStr);
		} catch (ParseException e) {
			throw new IllegalArgumentException(" 解析日期出错,输入格式不正确:" + dateStr, e);
		}
	}
	/**
	 * 转成yyyy-MM-dd HH:mm:ss
	 * @param dateTime	日期时间戳 long类型
	 * @return
	 */
	public static String parse(String dateTime) {
		String date = "";
		if (!StringUtils.isEmpty(dateTime)) {
			// The input must be epoch milliseconds written as a decimal string; non-numeric text
			// throws NumberFormatException.
			Date d = new Date (Long.parseLong(dateTime));
			date = DATETIME_FORMAT.format(d);
		} 
		return date;
	}

	/**
	 * 格式化日期为特定格式
	 * 
	 * @param date
	 *            待格式日期
	 * @param regex
	 *            目标格式(例如:yyyy-MM-dd HH:mm:ss)
	 * @return
	 */
	public static String format(Date date, String regex) {
		DateFormat df = new SimpleDateFormat(regex);
		return df.format(date);
	}

	public static Date timeToDate(Long timeMillis) {
		if (timeMillis == null)
			return null;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeMillis);
		return c.getTime();
	}

	public static String toTimeFormat(int minute) {
		// Splits a minute count into zero-padded hours and minutes: 125 gives "02:05" and 1500
		// gives "25:00".
		return String.format("%02d", minute / 60) + ":"
				+ String.format("%02d", minute % 60);
	}

	public static int toTimeMinute(String timeStr) {
		int timeMinute = 0;

		if (StringUtils.isNotBlank(timeStr)) {
			String[] times = timeStr.split(":");
			// Anything other than exactly one colon yields 0; "02:05" gives 2*60+5 = 125.
			if (times.length == 2) {
				int hour = Integer.valueOf(times[0]);
				int minute = Integer.valueOf(times[1]);
				timeMinute = hour * 60 + minute;
			}
		}

		return timeMinute;
	}

	public static Date changeHour(Date date, int num) {
		if (date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Calendar is lenient by default, so overflowing hours roll into another day: 23 o'clock
		// plus 3 becomes 02 on the following day.
		calendar.set(Calendar.HOUR_OF_DAY, hour + num);
		return calendar.getTime();
	}

	public static Date changeMinute(Date date, int num) {
		if (date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int minute = calendar.get(Calendar.MINUTE);
		// The same rollover applies to minutes: 10:50 plus 20 becomes 11:10.
		calendar.set(Calendar.MINUTE, minute + num);
		return calendar.getTime();
	}

	/**
	 * Plain millisecond arithmetic on the epoch value.
	 */
	public static Date addMilliseconds(Date date, int milliseconds) {
		return timeToDate(date.getTime() + milliseconds);
	}
	
	/** 
	 * 获取当前日期
	 * @return 日期字符串 yyyy-MM-dd HH:mm:ss 
	 */
	public static String getCurrentStringDate() { 
		Date date = new Date();
		// format receives a long here; DateFormat accepts a Number and treats it as milliseconds.
		return DATETIME_FORMAT.format(date.getTime());
	}
}
