/*
 * Static helpers that format and parse dates with SimpleDateFormat, building a new formatter on
 * each call. The Date-based methods return null for null or unparsable input. The methods taking a
 * seconds timestamp string multiply it by 1000 and throw NumberFormatException on non-numeric
 * text. All output uses the device's default time zone except formatTime, which uses GMT to show
 * durations.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * Patterns are SimpleDateFormat strings. The "S" in COMPACT_TIMESTAMP_PATTERN prints
	 * milliseconds unpadded, so the output length varies.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Lacks a month field, so formatTimestamp puts the month name in front itself.
	 */
	public static final String DAY_YEAR_TIME_PATTERN = "dd,yyyy HH:mm:ss";
	public static final String SHORT_TIME_PATTERN = "MM-dd HH:mm";
	public static final String MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";
	public static final String COMPACT_DATE_PATTERN = "yyyyMMdd";
	public static final String COMPACT_TIMESTAMP_PATTERN = "yyyyMMddHHmmssS";

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            日期
	 * @param pattern
	 *            格式字符串
	 * @return String 日期字符串
	 */
	public static String formatDate(Date date, String pattern) {
		if (date == null)
			return null;

		// A new SimpleDateFormat is built on each call because instances are not thread-safe.
		// Locale.CHINA keeps month and day names fixed whatever the device locale is.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * yyyy-MM-dd
	 */
	public static String formatDate(Date date) {
		return formatDate(date, DATE_PATTERN);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(Date date) {
		return formatDate(date, DATETIME_PATTERN);
	}

	/**
	 * 解析日期
	 * 
	 * @param strDate
	 *            日期字符串
	 * @param pattern
	 *            格式字符串
	 * @return Date 日期
	 */
	public static Date parseDate(String strDate, String pattern) {
		// Null, empty or whitespace-only input gives null without trying to parse.
		if (strDate == null || strDate.trim().equals(""))
			return null;

		Date date = null;
		// The formatter is lenient by default, so out-of-range fields roll over: "2020-13-01"
		// parses to 2021-01-01.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);

		try {
			// Text that does not match the pattern also gives null. parse(String) ignores trailing
			// text after a match, so "2020-01-05xyz" still parses.
			date = sdf.parse(strDate);
		} catch (Exception e) {

		}

		return date;
	}

	/**
	 * 解析日期
	 */
	public static Date parseDate(String strDate) {
		return parseDate(strDate, DATE_PATTERN);
	}

	/**
	 * 解析日期时间
	 */
	public static Date parseDateTime(String strDate) {
		return parseDate(strDate, DATETIME_PATTERN);
	}

	/**
	 * 设置日期开始（时：分：秒）为（00 ：00：00）
	 */
	public static void setStartOfDay(Calendar calendar) {
		// A null calendar throws NullPointerException inside the try, so the error is only
		// printed, not thrown.
		try {
			// Milliseconds are not reset, so two calendars set this way can still differ below one
			// second.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 设置日期结束（时：分：秒）为（23 ：59：59）
	 */
	public static void setEndOfDay(Calendar calendar) {
		try {
			// Milliseconds are kept, so the result is 23:59:59 plus whatever milliseconds the
			// calendar already held.
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 转换时间显示格式，(毫秒数转换时分秒）, 例如 10000 毫秒转为 00:00:10
	 * 
	 * @param time
	 *            需要转换的时间（毫秒）
	 */
	public static String formatTime(long time) {
		// Formatting in GMT makes the millisecond count read as a duration, not a wall-clock time.
		// HH wraps past a day: 90000000 ms (25 h) gives 01:00:00.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT+00:00");
		sdf.setTimeZone(timeZone);
		// format(Object) accepts the boxed Long and reads it as milliseconds since the epoch.
		return sdf.format(time);
	}

	// 格式化时间 (秒级时间戳 -> 日期时间字符串)
	public static String formatTimestamp(String timestamp) {
		String format;
		SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_PATTERN);
		try {
			// Outside a Chinese default locale, the output is the short month name from %tb
			// followed by "dd,yyyy HH:mm:ss", for example "Jan 05,2020 13:04:05".
			if (!"zh".equals(Locale.getDefault().getLanguage())) {
				format = String.format("%tb",
						new Date(Long.valueOf(timestamp) * 1000));
				sdf = new SimpleDateFormat(DAY_YEAR_TIME_PATTERN);
				format += " " + sdf.format(new Date(Long.valueOf(timestamp)
						* 1000));
			} else {
				format = sdf.format(new Date(Long.valueOf(timestamp) * 1000));
			}
		} catch (Exception e) {
			// 发生异常时使用默认格式
			e.printStackTrace();
			// This fallback parses the same string again, so a non-numeric timestamp still throws
			// NumberFormatException out of this method.
			format = sdf.format(new Date(Long.valueOf(timestamp) * 1000));
		}
		return format;
	}

	/**
	 * 根据剩余天数计算预估到达时间
	 */
	public static String estimateArrivalTime(Double day) {
		// Fractional hours are truncated: 1.5 days gives 36 hours, 0.03 days gives 0. A null day
		// throws on unboxing.
		int i = (int) (day * 24);
		Logger.getInstance().debug(DateUtils.class.getName(),
				"aboutArrivalTime---day--" + day + "--hour--" + i);
		Date date = new Date();
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		// Adds the hours to the current device time; a negative day count moves the estimate into
		// the past, for example -1.5 gives -36 hours.
		cal.add(Calendar.HOUR, i);
		date = cal.getTime();
		return new SimpleDateFormat(DateUtils.DATETIME_PATTERN).format(date);
	}

	// 格式化日期 (秒级时间戳 -> yyyy-MM-dd)
	public static String formatDay(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
		// The timestamp is in seconds and is shown in the device default time zone.
		return sdf.format(new Date(Long.valueOf(timestamp) * 1000));
	}

	/**
	 * Takes a seconds string, like formatDay. A literal null argument does not compile, because
	 * formatDate(Date) fits it equally well.
	 */
	public static String formatDate(String timestamp) {
		return formatDay(timestamp);
	}

	// 格式化日期时间 (秒级时间戳 -> MM-dd HH:mm)
	public static String formatShortDateTime(String timestamp) {
		// Drops the year and seconds; "1578200645" is read as 1578200645000 ms.
		SimpleDateFormat sdf = new SimpleDateFormat(SHORT_TIME_PATTERN);
		return sdf.format(new Date(Long.valueOf(timestamp) * 1000));
	}

	/**
	 * 格式化今天的日期
	 */
	public static String formatToday() {
		// Uses the device clock and the default time zone.
		return formatDate(new Date());
	}
}
