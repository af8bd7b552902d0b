package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class DateUtilTest {

	@Test
	void timesBeforeTenAreReadAsSixDigits() throws ParseException {
		assertEquals("2026-12-18 09:30:00", DateUtil.getTimeStr(DateUtil.toDate(20261218, 93000)));
		assertEquals("2026-12-18 00:00:00", DateUtil.getTimeStr(DateUtil.toDate(20261218, 0)));
		assertEquals("2026-12-18 23:59:58", DateUtil.getTimeStr(DateUtil.toDate(20261218, 235958)));
	}

	@Test
	void unreadableInputNamesBothParts() {
		ParseException ex = assertThrows(ParseException.class, () -> DateUtil.toDate(-1, 0));
		assertTrue(ex.getMessage().startsWith("解析时间出错[年月日 -1，时分秒 0]"), ex.getMessage());
	}

	@Test
	void timeStringsUseTheDefaultOrGivenFormat() {
		assertTrue(DateUtil.getTimeStr().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(DateUtil.getTimeStr(DateUtil.DF_2).matches("\\d{14}"));
	}
}
