/*
 * Tests DateUtil's conversion of an integer date (yyyyMMdd) and an integer time (HHmmss) into a
 * Date, and the formatting of a Date back to text. A time below 100000 has fewer than six digits,
 * so it must be read as zero-padded on the left. Other tests check the message given for
 * unparseable input and that several threads converting at once each get their own result.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class DateUtilTest {

	@Test
	void timesBeforeTenAreReadAsSixDigits() throws ParseException {
		// 93000 has five digits and must be read as 093000, that is 09:30:00; 0 likewise gives
		// 00:00:00.
		assertEquals("2026-12-18 09:30:00", DateUtil.getTimeStr(DateUtil.toDate(20261218, 93000)));
		assertEquals("2026-12-18 00:00:00", DateUtil.getTimeStr(DateUtil.toDate(20261218, 0)));
		assertEquals("2026-12-18 23:59:58", DateUtil.getTimeStr(DateUtil.toDate(20261218, 235958)));
	}

	@Test
	void unreadableInputNamesBothParts() {
		// A negative date cannot be parsed, and the message must name both inputs.
		ParseException ex = assertThrows(ParseException.class, () -> DateUtil.toDate(-1, 0));
		assertTrue(ex.getMessage().startsWith("解析时间出错[年月日 -1，时分秒 0]"), ex.getMessage());
	}

	@Test
	void timeStringsUseTheDefaultOrGivenFormat() {
		assertTrue(DateUtil.getTimeStr().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(DateUtil.getTimeStr(DateUtil.DF_2).matches("\\d{14}"));
	}

	@Test
	void threadsSharingTheFormatsEachGetTheirOwnTime() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<>();
		for (int hour = 10; hour < 14; hour++) {
			// For hour 10 the time is 100000, expected back as "2026-12-18 10:00:00". Each of the
			// four tasks checks its own hour 2000 times, so any mixing of shared formatter state
			// between threads shows up as a mismatch.
			int time = hour * 10000;
			String expected = "2026-12-18 " + hour + ":00:00";
			results.add(pool.submit(() -> {
				for (int i = 0; i < 2000; i++) {
					if (!expected.equals(DateUtil.getTimeStr(DateUtil.toDate(20261218, time)))) {
						return false;
					}
				}
				return true;
			}));
		}
		for (Future<Boolean> result : results) {
			assertTrue(result.get());
		}
		pool.shutdown();
	}
}
