/*
 * Small numeric helpers: int parsing with a fallback, near-zero tests with a tolerance of 1e-5,
 * and percentages of an integer total.
 */
package com.lorrofen.flow.common;

public class CoordinateUtils {
    /**
     * Any unparsable text, including null, raises NumberFormatException and yields defaultValue.
     */
    public static int parseIntOrDefault(String stringValue, int defaultValue){
        try{
            return Integer.parseInt(stringValue);
        }
        catch (NumberFormatException e){
            return defaultValue;
        }
    }

    public static boolean isZeroDouble(double number){
        return Math.abs(number) < 1e-05;
    }

    public static boolean isZeroFloat(float number){
        return Math.abs(number) < 1e-05;
    }

    /**
     * Divides total by 100/percent, so percentOf(200, 25) is 200 / 4 = 50.0. A percent of 0 makes
     * the divisor infinite and returns 0.0.
     */
    public static float percentOf(int total, int percent){
        return total / (100.0f / percent);
    }
}
