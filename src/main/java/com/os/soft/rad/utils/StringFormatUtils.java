package com.os.soft.rad.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串格式化处理的工具方法集。
 */
public class StringFormatUtils {
	/**
	 * These formatters are shared and mutable. Every use locks the formatter itself and sets it
	 * back to its default pattern before releasing the lock.
	 */
	private final static SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
	private final static SimpleDateFormat dateTimeFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final static DecimalFormat decimalFormater = new DecimalFormat("0.00");

	/**
	 * Default patterns used to restore the shared formatters; each must match the pattern its
	 * formatter was created with.
	 */
	private final static String C_String_Date_Format = "yyyy-MM-dd";
	private final static String C_String_Date_Time_Format = "yyyy-MM-dd HH:mm:ss";
	private final static String C_String_Number_Format = "0.00";

	/**
	 * 将当前日期转换为字符串日期数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：yyyy-MM-dd 的字符串日期。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @return 字符串日期。
	 */
	public static String formatNowDate(String... format) {
		synchronized (dateFormater) {
			String result;

			// 输出指定的格式数据
			if (format != null && format.length > 0) {
				// A custom pattern is in force only inside this lock, and the default is set back
				// right after so other callers get the default.
				dateFormater.applyPattern(format[0]);
				result = dateFormater.format(new Date());

				// 切换回默认的格式
				dateFormater.applyPattern(C_String_Date_Format);
			} else
				result = dateFormater.format(new Date());

			return result;
		}
	}

	/**
	 * 将当前日期转换为字符串日期时间数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：yyyy-MM-dd HH:mm:ss 的字符串日期。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @return 字符串日期时间；
	 */
	public static String formatNowDateTime(String... format) {
		synchronized (dateTimeFormater) {
			String result;

			// 输出指定的格式数据
			if (format != null && format.length > 0) {
				dateTimeFormater.applyPattern(format[0]);
				result = dateTimeFormater.format(new Date());

				// 切换回默认的格式
				dateTimeFormater.applyPattern(C_String_Date_Time_Format);
			} else
				result = dateTimeFormater.format(new Date());

			return result;
		}
	}

	/**
	 * 将日期对象转换为字符串日期数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：yyyy-MM-dd 的字符串日期。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @param date
	 *            被格式化的日期；
	 * @return 字符串日期。
	 */
	public static String formatDate(Date date, String... format) {
		// A null date returns "" rather than throwing.
		if (date == null)
			return "";
		else
			synchronized (dateFormater) {
				// 输出指定的格式数据
				if (format != null && format.length > 0) {
					dateFormater.applyPattern(format[0]);
					String strResult = dateFormater.format(date);

					// 切换回默认的格式
					dateFormater.applyPattern(C_String_Date_Format);
					return strResult;
				}

				return dateFormater.format(date);
			}
	}

	/**
	 * 将形如：yyyy-MM-dd HH:mm:ss 的字符串日期，转换为只有日期的字符串数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：yyyy-MM-dd 的字符串日期。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @param dateString
	 *            被格式化的日期字符串；
	 * @return 字符串日期。
	 */
	public static String formatDate(String dateString, String... format) {
		String result = "";

		if (!TextUtils.isEmpty(dateString))
			synchronized (dateFormater) {
				// The finally block restores the default even if parsing fails or applyPattern
				// throws for an invalid pattern.
				try {
					// 输出指定的格式数据
					if (format != null && format.length > 0) {
						dateFormater.applyPattern(format[0]);

						// With a custom pattern, the same pattern both parses and formats the
						// string.
						Date date = dateFormater.parse(dateString);

						result = dateFormater.format(date);
					} else {
						// With the default yyyy-MM-dd, a date-time string keeps only its date,
						// because parse reads from the start and ignores trailing text such as the
						// time.
						Date dtCreateDate = dateFormater.parse(dateString);

						result = dateFormater.format(dtCreateDate);
					}
				} catch (ParseException e) {
					// An unparsable string yields "" rather than an exception.
					Log.w("UniversalAndroidCommon", "解析日期失败。 " + e);
				} finally {
					// 切换回默认的格式
					dateFormater.applyPattern(C_String_Date_Format);
				}
			}

		return result;
	}

	/**
	 * 将形如：yyyy-MM-dd HH:mm:ss 的字符串日期时间数据，转换为特定格式的字符串数据。
	 * 
	 * @param dateString
	 *            日期描述的字符串。
	 * @param outputFormat
	 *            指定的输出格式。
	 * @param inputFormat
	 *            可选的输入格式，用以解析dateString的特定格式。
	 * @return {@link String} 特定格式的字符串日期时间。
	 */
	public static String formatSpecificDate(String dateString,
			String outputFormat, String... inputFormat) {
		String result = "";

		// An empty date string or output pattern returns "" without touching the formatter.
		if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(outputFormat))
			synchronized (dateFormater) {
				try {
					// 切换到解析的格式
					if (inputFormat != null && inputFormat.length > 0)
						dateFormater.applyPattern(inputFormat[0]);

					// Without inputFormat, the string is parsed with the default yyyy-MM-dd
					// pattern.
					Date date = dateFormater.parse(dateString);

					dateFormater.applyPattern(outputFormat);
					result = dateFormater.format(date);
				} catch (ParseException e) {
					Log.w("UniversalAndroidCommon", "解析日期失败。 " + e);
				} finally {
					// 切换回默认的格式
					dateFormater.applyPattern(C_String_Date_Format);
				}
			}

		return result;
	}

	/**
	 * 将日期时间对象转换为字符串日期时间数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：yyyy-MM-dd HH:mm:ss 的字符串日期。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @param date
	 *            被格式化的日期；
	 * @return 字符串日期。
	 */
	public static String formatDateTime(Date date, String... format) {
		if (date == null)
			return "";
		else
			synchronized (dateTimeFormater) {
				// 输出指定的格式数据
				if (format != null && format.length > 0) {
					dateTimeFormater.applyPattern(format[0]);
					String strResult = dateTimeFormater.format(date);

					// 切换回默认的格式
					dateTimeFormater.applyPattern(C_String_Date_Time_Format);

					return strResult;
				}

				return dateTimeFormater.format(date);
			}
	}

	/**
	 * 将形如：yyyy-MM-dd HH:mm:ss 的字符串日期时间数据，转换为特定格式的字符串数据。
	 * 
	 * @param dateString
	 *            日期描述的字符串。
	 * @param outputFormat
	 *            指定的输出格式。
	 * @param inputFormat
	 *            可选的输入格式，用以解析dateString的特定格式。
	 * @return {@link String} 特定格式的字符串日期时间。
	 */
	public static String formatSpecificDateTime(String dateString,
			String outputFormat, String... inputFormat) {
		String result = "";

		if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(outputFormat))
			synchronized (dateTimeFormater) {
				try {
					// 切换到解析的格式
					if (inputFormat != null && inputFormat.length > 0)
						dateTimeFormater.applyPattern(inputFormat[0]);

					// Without inputFormat, the string is parsed with yyyy-MM-dd HH:mm:ss, so a
					// date-only string fails and "" is returned.
					Date date = dateTimeFormater.parse(dateString);

					dateTimeFormater.applyPattern(outputFormat);
					result = dateTimeFormater.format(date);
				} catch (ParseException e) {
					Log.w("UniversalAndroidCommon", "解析日期失败。 " + e);
				} finally {
					// 切换回默认的格式
					dateTimeFormater.applyPattern(C_String_Date_Time_Format);
				}
			}

		return result;
	}

	/**
	 * 将数字表示的double型转换为字符串数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：0.00 的字符串数字。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @param number
	 *            被格式化的浮点数；
	 * @return 字符串浮点数。
	 */
	public static String formatNumber(double number, String... format) {
		// With the default 0.00 pattern, 3.14159 becomes "3.14" and 2 becomes "2.00".
		// DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
		synchronized (decimalFormater) {
			String result;

			// 输出指定的格式数据
			if (format != null && format.length > 0) {
				decimalFormater.applyPattern(format[0]);
				result = decimalFormater.format(number);

				// 切换回默认的格式
				decimalFormater.applyPattern(C_String_Number_Format);
			} else
				result = decimalFormater.format(number);

			return result;
		}
	}

	/**
	 * 将数字表示的long型转换为字符串数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：0.00 的字符串数字。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @param number
	 *            被格式化的整数；
	 * @return 字符串数字。
	 */
	public static String formatNumber(long number, String... format) {
		synchronized (decimalFormater) {
			String result;

			// 输出指定的格式数据
			if (format != null && format.length > 0) {
				decimalFormater.applyPattern(format[0]);
				result = decimalFormater.format(number);

				// 切换回默认的格式
				decimalFormater.applyPattern(C_String_Number_Format);
			} else
				result = decimalFormater.format(number);

			return result;
		}
	}

	/**
	 * 将数字对象转换为字符串数据。<br />
	 * 格式：输入可选的格式，则输出指定格式数据；否则默认输出：0.00 的字符串数字。
	 * 
	 * @param format
	 *            可选的输出格式。
	 * @param number
	 *            被格式化的数字对象；
	 * @return 字符串数字。
	 */
	public static String formatNumber(Object number, String... format) {
		synchronized (decimalFormater) {
			String result;

			// 输出指定的格式数据
			if (format != null && format.length > 0) {
				decimalFormater.applyPattern(format[0]);
				// format(Object) accepts only Number values; anything else, including null, throws
				// IllegalArgumentException, and the finally block still restores the default.
				try {
					result = decimalFormater.format(number);
				} finally {
					// 切换回默认的格式
					decimalFormater.applyPattern(C_String_Number_Format);
				}
			} else
				result = decimalFormater.format(number);

			return result;
		}
	}
}
