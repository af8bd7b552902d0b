/*
 * Checks that WebUtil gives null for both the request and the response when it is called outside
 * any web request.
 */
package com.belnelin.skyeye.common.utils;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class WebUtilTest {

    @Test
    void outsideABoundRequestBothAreNull() {
        assertNull(WebUtil.getRequest());
        assertNull(WebUtil.getResponse());
    }
}
