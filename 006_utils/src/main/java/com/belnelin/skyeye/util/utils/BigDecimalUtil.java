/*
 * Performs add, subtract, multiply, divide and plain rounding of doubles through BigDecimal, and
 * rounds each result to a given number of decimal places. Every operation has a three-argument
 * form that fixes the rounding mode to ROUND_HALF_UP and delegates to a four-argument form that
 * takes any BigDecimal rounding-mode constant. Operands are converted through their string form,
 * so the computation uses the decimal digits that Double.toString prints. formatScientific chooses
 * the scale from the exponent in that string so that tiny values keep significant digits.
 */
package com.belnelin.skyeye.util.utils;

import java.math.BigDecimal;

/**
 * 大数计算精度处理工具类
 */
public final class BigDecimalUtil {

    private static BigDecimal bigDecimal;

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private BigDecimalUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 加
     *
     * @param val1  运算值1
     * @param val2  运算值2
     * @param scale 位数
     * @return 结果值
     */
    public static double add(double val1, double val2, int scale) {
        return add(val1, val2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 加
     *
     * @param val1 运算值1
     * @param val2 运算值2
     * @return 结果值
     */
    public static double add(double val1, double val2, int scale, int type) {
        // Concatenating with "" uses Double.toString, so 1.3331 becomes exactly 1.3331 instead of
        // the long binary expansion that new BigDecimal(double) would give; NaN or infinite input
        // fails to parse and throws NumberFormatException.
        BigDecimal d1 = new BigDecimal(val1 + "");
        BigDecimal d2 = new BigDecimal(val2 + "");
        BigDecimal er = d1.add(d2);
        // Example: 1.3331 + 2.313 = 3.6461; at scale 2 this gives 3.65 with ROUND_HALF_UP and 3.64
        // with mode 1 (ROUND_DOWN), as the samples in main print.
        er = er.setScale(scale, type);
        return er.doubleValue();
    }

    /**
     * 减
     *
     * @param val1  运算值1
     * @param val2  运算值2
     * @param scale 位数
     * @return 结果值
     */
    public static double subtract(double val1, double val2, int scale) {
        return subtract(val1, val2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 减
     *
     * @param val1 运算值1
     * @param val2 运算值2
     * @return 结果值
     */
    public static double subtract(double val1, double val2, int scale, int type) {
        BigDecimal d1 = new BigDecimal(val1 + "");
        BigDecimal d2 = new BigDecimal(val2 + "");
        BigDecimal er = d1.subtract(d2);
        // Example: 1.3331 - 2.313 = -0.9799, which rounds half up to -0.98 at scale 2.
        er = er.setScale(scale, type);
        return er.doubleValue();
    }

    /**
     * 乘
     *
     * @param val1  运算值1
     * @param val2  运算值2
     * @param scale 位数
     * @return 结果值
     */
    public static double multiply(double val1, double val2, int scale) {
        return multiply(val1, val2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 乘
     *
     * @param val1 运算值1
     * @param val2 运算值2
     * @return 结果值
     */
    public static double multiply(double val1, double val2, int scale, int type) {
        BigDecimal d1 = new BigDecimal(val1 + "");
        BigDecimal d2 = new BigDecimal(val2 + "");
        BigDecimal er = d1.multiply(d2);
        er = er.setScale(scale, type);
        return er.doubleValue();
    }

    /**
     * 除
     *
     * @param val1  运算值1
     * @param val2  运算值2
     * @param scale 位数
     * @return 结果值
     */
    public static double divide(double val1, double val2, int scale) {
        return divide(val1, val2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除
     *
     * @param val1 运算值1
     * @param val2 运算值2
     * @return 结果值
     */
    public static double divide(double val1, double val2, int scale, int type) {
        BigDecimal d1 = new BigDecimal(val1 + "");
        BigDecimal d2 = new BigDecimal(val2 + "");
        // Scale and mode go straight into divide, so quotients that never terminate, such as 1/3,
        // still resolve (0.33 at scale 2); a zero divisor throws ArithmeticException.
        BigDecimal er = d1.divide(d2, scale, type);
        return er.doubleValue();
    }

    /**
     * 格式化
     *
     * @param val1  运算值1
     * @param scale 位数
     * @return 结果值
     */
    public static double format(double val1, int scale) {
        return format(val1, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 格式化
     *
     * @param val1 运算值1
     * @return 结果值
     */
    public static double format(double val1, int scale, int type) {
        BigDecimal d1 = new BigDecimal(val1 + "");
        // Example: 2.315 stays 2.315 after the string conversion, so half up gives 2.32 and
        // ROUND_DOWN gives 2.31.
        d1 = d1.setScale(scale, type);
        return d1.doubleValue();
    }

    /**
     * 格式化科学计数法数
     * 直接采用模型判断
     *
     * @param v     科学计数法数值
     * @param scale 结果数值保留的精度
     * @param type  BigDecimal的精度模型
     * @return
     */
    public static double formatScientific(double v, int scale, int type) {
        String val = v + "";
        // An "E-" in the string is the negative exponent of scientific notation, which
        // Double.toString uses for magnitudes below 10^-3, and the text after it is taken as the
        // exponent. Example: 1.28932142533E-4 with scale 1 uses scale 4+1=5, so ROUND_DOWN gives
        // 0.00012. -7.957747154594768E-5 splits into the mantissa and "5", which gives scale 9 and
        // -0.000079577.
        if (val.indexOf("E-") != -1) {
            String[] split = val.split("E-");
            int i = Integer.parseInt(split[split.length - 1]);
            return BigDecimalUtil.format(v, i + scale, type);
        } else {
            // Without an exponent, a magnitude below 10^-scale would round to zero, so it is
            // returned unchanged; at scale 2, 0.005 is left as is while 0.5 and -2.567 are rounded.
            if (Math.abs(v) >= 1 / Math.pow(10, scale)) {
                return BigDecimalUtil.format(v, scale, type);
            } else {
                return v;
            }
        }
    }

    /**
     * Prints sample results of each operation for manual checking.
     */
    public static void main(String[] args) {
        System.out.println(BigDecimalUtil.add(1.3331, 2.313, 2));
        System.out.println(BigDecimalUtil.add(1.3331, 2.313, 2, 1));
        System.out.println(BigDecimalUtil.subtract(1.3331, 2.313, 2));
        System.out.println(BigDecimalUtil.multiply(1.3331, 2.313, 2));
        System.out.println(BigDecimalUtil.divide(1, 3, 2));
        System.out.println(BigDecimalUtil.format(2.315, 2));
        System.out.println(BigDecimalUtil.format(2.315, 2, 1));
        System.out.println(BigDecimalUtil.formatScientific(1.28932142533E-4, 1, 1));
        System.out.println(BigDecimalUtil.formatScientific(-7.957747154594768E-5, 4, 1));
    }
}
