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

		// Null elements are skipped, but if nums[0] is null the result stays null unless a later
		// element is compared, which then throws NullPointerException in compareTo(null).
		T min = nums[0];
		for (T num : nums) {
			if (num != null && num.compareTo(min) < 0) {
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

		// Same null rule as min: a leading null is kept as the start value.
		T max = nums[0];
		for (T num : nums) {
			if (num != null && num.compareTo(max) > 0) {
				max = num;
			}
		}
		return max;
	}

}
