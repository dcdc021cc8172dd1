package com.cymevio.pl.lib_core.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for the statistics, rounding half up.
 */
public final class DecimalCalculate {
    private static final int DEFAULT_SCALE = 2;

    private DecimalCalculate() {
    }

    /**
     * v1 / v2 with scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * v1 / v2 written with two decimals, e.g. 3 / 2 gives "1.50".
     */
    public static String div(int v1, int v2) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double round(Double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * -1, 0 or 1 as v1 is less than, equal to or greater than v2.
     */
    public static int compareTo(Double v1, Double v2) {
        return new BigDecimal(Double.toString(v1)).compareTo(new BigDecimal(Double.toString(v2)));
    }
}
