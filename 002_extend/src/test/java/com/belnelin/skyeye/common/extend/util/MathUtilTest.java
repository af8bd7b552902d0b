/*
 * Checks that MathUtil.min and max pick the extreme value of their varargs, pass over null
 * entries, and throw IllegalArgumentException when called with no arguments.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MathUtilTest {

	@Test
	void minAndMaxOfSeveralAndAnEmptyCallIsRefused() {
		assertEquals(-2, MathUtil.min(3, -2, 7));
		assertEquals(7.5, MathUtil.max(3.0, 7.5, -1.0));
		assertEquals(1, MathUtil.min(null, 3, 1));
		assertEquals(3, MathUtil.max(null, 3, 1));
		// The explicit type witness is needed because an empty varargs call has no argument to
		// infer the type from.
		assertThrows(IllegalArgumentException.class, () -> MathUtil.<Integer>min());
		assertThrows(IllegalArgumentException.class, () -> MathUtil.<Integer>max());
	}
}
