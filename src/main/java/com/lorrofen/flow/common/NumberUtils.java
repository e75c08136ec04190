package com.lorrofen.flow.common;

/**
 * Checks on numbers.
 */
public class NumberUtils {

    /** True for NaN and the infinities. */
    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value);
    }
}
