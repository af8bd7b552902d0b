/*
 * Tests BigDecimalUtil's arithmetic on doubles. The results are rounded to a given number of
 * decimal places, with HALF_UP by default or with a given rounding mode. The tests also cover
 * formatScientific, which for values printed in E notation applies the given number of places to
 * the mantissa.
 */
package com.belnelin.skyeye.util.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class BigDecimalUtilTest {

    @Test
    void operationsRoundToTheScaleHalfUpOrByTheGivenMode() {
        // 1.3331 + 2.313 = 3.6461, which becomes 3.65 under HALF_UP and 3.64 under ROUND_DOWN at
        // two places.
        assertEquals(3.65, BigDecimalUtil.add(1.3331, 2.313, 2));
        assertEquals(3.64, BigDecimalUtil.add(1.3331, 2.313, 2, BigDecimal.ROUND_DOWN));
        assertEquals(-0.98, BigDecimalUtil.subtract(1.3331, 2.313, 2));
        assertEquals(3.08, BigDecimalUtil.multiply(1.3331, 2.313, 2));
        // 1/3 becomes 0.33 under HALF_UP, while ROUND_UP raises any dropped digit, giving 0.34.
        assertEquals(0.33, BigDecimalUtil.divide(1, 3, 2));
        assertEquals(0.34, BigDecimalUtil.divide(1, 3, 2, BigDecimal.ROUND_UP));
        // 2.315 must give 2.32. That requires the double to be read through its decimal text,
        // because its exact binary value lies just below 2.315.
        assertEquals(2.32, BigDecimalUtil.format(2.315, 2));
        assertEquals(2.31, BigDecimalUtil.format(2.315, 2, BigDecimal.ROUND_DOWN));
        // Division by zero surfaces as an ArithmeticException.
        assertThrows(ArithmeticException.class, () -> BigDecimalUtil.divide(1, 0, 2));
    }

    @Test
    void scientificValuesKeepTheirSignificantDigits() {
        // 1.28932142533E-4 with one place and ROUND_DOWN becomes 1.2E-4, that is 0.00012; the next
        // case keeps four places of the mantissa, 7.9577.
        assertEquals(0.00012, BigDecimalUtil.formatScientific(1.28932142533E-4, 1, BigDecimal.ROUND_DOWN));
        assertEquals(-0.000079577, BigDecimalUtil.formatScientific(-7.957747154594768E-5, 4, BigDecimal.ROUND_DOWN));
        assertEquals(0.57, BigDecimalUtil.formatScientific(0.5678, 2, BigDecimal.ROUND_HALF_UP));
        assertEquals(0.005, BigDecimalUtil.formatScientific(0.005, 2, BigDecimal.ROUND_HALF_UP));
        assertEquals(-2.57, BigDecimalUtil.formatScientific(-2.567, 2, BigDecimal.ROUND_HALF_UP));
    }
}
