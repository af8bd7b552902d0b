package com.belnelin.skyeye.common.extend.util;

public class MathUtil {

	/**
	 * 获取最小值
	 */
	@SafeVarargs
	public static <T extends Number & Comparable<T>> T min(T... nums) {
		if (nums == null || nums.length == 0) {
			throw new IllegalArgumentException("至少需要传入一个数字");
		}

		// Null elements are skipped; a leading null is replaced by the first non-null element.
		T min = nums[0];
		for (T num : nums) {
			if (num != null && (min == null || num.compareTo(min) < 0)) {
				min = num;
			}

		}
		return min;
	}

	/**
	 * 获取最大值
	 * 
	 * @param nums
	 */
	@SafeVarargs
	public static <T extends Number & Comparable<T>> T max(T... nums) {
		if (nums == null || nums.length == 0) {
			throw new IllegalArgumentException("至少需要传入一个数字");
		}

		// Same null rule as min.
		T max = nums[0];
		for (T num : nums) {
			if (num != null && (max == null || num.compareTo(max) > 0)) {
				max = num;
			}
		}
		return max;
	}

}
