package com.belnelin.skyeye.common.extend.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances are cloned for each use, as
	 * Jackson does for JsonUtil.
	 */
	public static SimpleDateFormat DF_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat DF_2 = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 转日期类型
	 * 
	 * @param yearMonthDay
	 *            年月日
	 * @param hourMinSec
	 *            时分秒
	 */
	public static Date toDate(int yearMonthDay, int hourMinSec) throws ParseException {
		try {
			// hourMinSec is padded to six digits, so 0 gives "000000" and 93000 parses as 09:30:00.
			return ((SimpleDateFormat) DF_2.clone()).parse(String.valueOf(yearMonthDay) + String.format("%06d", hourMinSec));
		} catch (ParseException ex) {
			throw new ParseException("解析时间出错[年月日 " + yearMonthDay + "，时分秒 " + hourMinSec + "] " + ex.getMessage(),
					ex.getErrorOffset());
		}
	}

	/**
	 * 获取时间字符串
	 * 
	 * @return
	 */
	public static String getTimeStr() {
		return getTimeStr(DF_1);
	}

	/**
	 * 获取时间字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String getTimeStr(Object time) {
		// Accepts Date or Number, epoch millis, as DateFormat.format allows.
		return ((SimpleDateFormat) DF_1.clone()).format(time);
	}

	/**
	 * 获取时间字符串
	 * 
	 * @param df
	 *            转换方式
	 * @return
	 */
	public static String getTimeStr(SimpleDateFormat df) {
		return ((SimpleDateFormat) df.clone()).format(new Date());
	}

}
