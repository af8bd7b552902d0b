/*
 * Checks whether a search string occurs in a Chinese text's full pinyin or in the string of its
 * per-character initial letters, using Hutool's pinyin support.
 */
package com.belnelin.skyeye.util.utils;

import cn.hutool.extra.pinyin.PinyinUtil;

public final class PinYinUtil {
    private PinYinUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void main(String[] args) {

        boolean result1 = validPinYin("张三", "zs");
        boolean result2 = validPinYin("张三", "zha");
        boolean result3 = validPinYin("张三", "zjs");
        System.out.println("result1:" + result1);
        System.out.println("result2:" + result2);
        System.out.println("result3:" + result3);
    }

    /**
     * 校验字段拼音首字母或全拼
     *
     * @param str       字段值
     * @param searchStr 匹配模糊值
     * @return
     */
    public static boolean validPinYin(String str, String searchStr) {
        String pinyin = PinyinUtil.getPinyin(str, "");
        // contains makes this a case-sensitive substring test, so for 张三 "zha" and "zhangsan"
        // (full pinyin) and "zs" (initials) match, while "zjs" matches neither.
        if (pinyin.contains(searchStr)) {
            // 判断全拼
            return true;
        }
        String pinYinFirstLetter = getPinYinFirstLetter(str);
        if (pinYinFirstLetter.contains(searchStr)) {
            // 判断首字拼音
            return true;
        }
        return false;
    }

    private static String getPinYinFirstLetter(String name) {
        String firstStr = "";
        for (int i = 0; i < name.length(); i++) {
            // Appends one initial per character, in order, so 张三 yields "zs".
            firstStr += PinyinUtil.getFirstLetter(name.charAt(i));
        }
        return firstStr;
    }
}
