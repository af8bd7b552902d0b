/*
 * Checks that the four ServiceException factories used here set their own log level: 0 for
 * errorLog with a cause, 1 for errorLog without one, 2 for warnLog and 3 for noLog. It also checks
 * that the message and the cause are kept.
 */
package com.belnelin.skyeye.common.extend.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ServiceExceptionTest {

	@Test
	void factoriesSetTheLogLevelAndErrorLogKeepsItsCause() {
		IllegalStateException cause = new IllegalStateException("disk");
		ServiceException withCause = ServiceException.errorLog("failed", cause);
		assertSame(cause, withCause.getCause());
		assertEquals(0, withCause.getLevel());
		assertEquals("failed", withCause.getMessage());
		assertEquals(1, ServiceException.errorLog("e").getLevel());
		assertEquals(2, ServiceException.warnLog("w").getLevel());
		assertEquals(3, ServiceException.noLog("n").getLevel());
	}
}
