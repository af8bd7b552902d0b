/*
 * Tests NumberUtil's check that values are non-null and finite, and its conversion of byte ranges
 * to hex text and to an int, in either byte order.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NumberUtilTest {

	@Test
	void onlyFiniteNonNullValuesAreValid() {
		assertTrue(NumberUtil.isValid(1.0, 2.0));
		assertFalse(NumberUtil.isValid(1.0, Double.NaN));
		assertFalse(NumberUtil.isValid(1.0, null));
		// With no arguments, isValid returns false.
		assertFalse(NumberUtil.isValid());
		assertEquals(2.0, NumberUtil.getValidValue(2.0));
		assertNull(NumberUtil.getValidValue(Double.POSITIVE_INFINITY));
	}

	@Test
	void bytesReadInEitherOrder() {
		byte[] bytes = {0x0A, (byte) 0xFF, 0x01, 0x00};
		assertEquals("0AFF", NumberUtil.byteToHex(bytes, 0, 1, true));
		assertEquals("FF0A", NumberUtil.byteToHex(bytes, 0, 1, false));
		// An end index past the array is cut back to the last byte, so all four bytes appear.
		assertEquals("0AFF0100", NumberUtil.byteToHex(bytes, 0, 9, true));
		// A start index after the end index is refused.
		assertThrows(IllegalArgumentException.class, () -> NumberUtil.byteToHex(bytes, 2, 1, true));
		assertEquals(0x0AFF0100, NumberUtil.byteToInt(bytes, true));
		// With false the bytes are read from last to first, 00 01 FF 0A, giving 0x0001FF0A.
		assertEquals(0x0001FF0A, NumberUtil.byteToInt(bytes, false));
		// 0xFF in the top byte makes the result negative: 0xFF000000 is -16777216.
		assertEquals(-16777216, NumberUtil.byteToInt(new byte[]{(byte) 0xFF, 0, 0, 0}, true));
	}
}
