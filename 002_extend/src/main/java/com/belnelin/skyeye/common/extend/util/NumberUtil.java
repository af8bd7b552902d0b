/*
 * Numeric helpers: validity checks that reject null, NaN and infinite Double values, and
 * conversions of byte arrays to hexadecimal text and to a four-byte int in either byte order.
 */
package com.belnelin.skyeye.common.extend.util;

public class NumberUtil {

	/**
	 * 判断数字是否有效
	 * 
	 * @param val
	 *            是否为空，或值有够特殊
	 */
	public static boolean isValid(Double... val) {
		// Null or empty input counts as invalid, as does any null, NaN or infinite element.
		if (val == null || val.length == 0) {
			return false;
		}

		for (Double v : val) {
			if (v == null || !Double.isFinite(v)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 将字节数组转指定范围的十六进制字符串
	 * 
	 * @param bytes
	 *            字节数组
	 * @param start
	 *            起始索引
	 * @param end
	 *            结束索引
	 * @param isBigEndian
	 *            是否是大端字节序
	 * @return 十六进制字符串
	 */
	public static String byteToHex(byte[] bytes, int start, int end, boolean isBigEndian) {
		StringBuilder builder = new StringBuilder();
		if (bytes == null) {
			throw new IllegalArgumentException("数组不能为空");
		}

		// 索引范围是否有效
		if (start < 0 || start > end) {
			throw new IllegalArgumentException("无效的索引范围[" + start + "," + end + "]");
		}

		// Example: for {0x12, 0x34, 0x56} with start 0 and end 1, big endian gives "1234" and
		// little endian gives "3412". An end past the array is clamped, and a start past it yields
		// "".
		if (isBigEndian) {
			for (int i = start; (i <= end) && (i < bytes.length); i++) {
				builder.append(String.format("%02X", bytes[i]));
			}
		} else {
			// The reverse loop clamps end the same way.
			for (int i = Math.min(end, bytes.length - 1); i >= start; i--) {
				builder.append(String.format("%02X", bytes[i]));
			}
		}

		return builder.toString();
	}

	// 字节数组转Int，4个字节
	public static int byteToInt(byte[] bytes, boolean isBigEndian) {
		// Reads only the first four bytes, so at least four are needed, and masking with 0xff
		// stops negative bytes from sign extending. Example: {0, 0, 1, 2} gives 258 big endian and
		// 33619968 little endian.
		if (isBigEndian) {
			return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8)
					| ((bytes[3] & 0xff) << 0);
		} else {
			return ((bytes[3] & 0xff) << 24) | ((bytes[2] & 0xff) << 16) | ((bytes[1] & 0xff) << 8)
					| ((bytes[0] & 0xff) << 0);
		}
	}
	
	/**
	 * 获取有效的值
	 * @param v
	 * @return
	 */
	public static Double getValidValue(Double v) {
		// Returns null for NaN or infinite values as well as for null.
		if (v != null && Double.isFinite(v)) {
			return v;
		}
		return null;
	}

}
