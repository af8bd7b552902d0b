/*
 * Exercises EnumUtil's lookup of enum constants, either by their CodeEnum code or by a value taken
 * from each constant through a caller-supplied extractor. Two local enums cover Integer codes and
 * String codes. When nothing matches, parse returns null. parseEx instead throws
 * IllegalArgumentException, with a default message that includes the unmatched code or a message
 * taken from a supplier.
 */
package com.belnelin.skyeye.common.extend.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class EnumUtilTest {

	enum Color implements CodeEnum<Integer> {
		RED(1), BLUE(2);

		private final Integer code;

		Color(Integer code) {
			this.code = code;
		}

		@Override
		public Integer getCode() {
			return code;
		}
	}

	enum Unit implements CodeEnum<String> {
		KG("kg"), M("m");

		private final String code;

		Unit(String code) {
			this.code = code;
		}

		@Override
		public String getCode() {
			return code;
		}
	}

	@Test
	void parsesByCodeWithStringCodesInAnyCase() {
		assertSame(Color.BLUE, EnumUtil.parse(Color.class, 2));
		assertNull(EnumUtil.parse(Color.class, 3));
		// String codes match regardless of case: "KG" finds the constant whose code is "kg".
		assertSame(Unit.KG, EnumUtil.parse(Unit.class, "KG"));
		assertNull(EnumUtil.parse(Unit.class, "g"));
	}

	@Test
	void parsesByAnExtractor() {
		assertSame(Color.RED, EnumUtil.parse(Color.class, Enum::ordinal, 0));
		// Comparison through an extractor is case-sensitive in this case: Enum::name gives "RED",
		// so "red" finds nothing.
		assertNull(EnumUtil.parse(Color.class, Enum::name, "red"));
	}

	@Test
	void parseExRefusesAnUnknownCodeWithItsMessage() {
		assertEquals("无法解析的枚举值：9",
				assertThrows(IllegalArgumentException.class, () -> EnumUtil.parseEx(Color.class, 9)).getMessage());
		assertEquals("no unit",
				assertThrows(IllegalArgumentException.class, () -> EnumUtil.parseEx(Unit.class, "x", () -> "no unit")).getMessage());
		assertEquals("no color", assertThrows(IllegalArgumentException.class,
				() -> EnumUtil.parseEx(Color.class, Enum::name, "PINK", () -> "no color")).getMessage());
		assertSame(Unit.M, EnumUtil.parseEx(Unit.class, "M"));
	}
}
