/*
 * Checks that PinYinUtil.validPinYin matches a Chinese name against a prefix, a single later
 * syllable, the full spelling or the initials, and rejects initials that differ.
 */
package com.belnelin.skyeye.util.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PinYinUtilTest {

    @Test
    void matchesFullPinyinOrInitials() {
        assertTrue(PinYinUtil.validPinYin("张三", "zha"));
        assertTrue(PinYinUtil.validPinYin("张三", "san"));
        assertTrue(PinYinUtil.validPinYin("张三", "zhangsan"));
        assertTrue(PinYinUtil.validPinYin("张三", "zs"));
        assertFalse(PinYinUtil.validPinYin("张三", "zjs"));
    }
}
