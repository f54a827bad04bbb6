/*
 * Sums two possibly null Doubles through BigDecimal and returns a Double.
 */
package com.calteren.zhicaimall.utils;

import java.math.BigDecimal;

/**
 * 金额等小数的精确运算：先转为 BigDecimal（按 Double 的十进制表示）再计算，避免 0.1 + 0.2 这类二进制误差。
 */
public class DoubleUtils {

    /**
     * 精确相加，例如 0.1 + 0.2 得 0.3。空值（没有填写的金额）按 0 计。
     */
    public static Double add(Double v1, Double v2) {
        return toBigDecimal(v1).add(toBigDecimal(v2)).doubleValue();
    }

    private static BigDecimal toBigDecimal(Double value) {
        // valueOf goes through the Double's decimal text; NaN or infinity throws
        // NumberFormatException.
        return value == null ? BigDecimal.ZERO : BigDecimal.valueOf(value);
    }
}
