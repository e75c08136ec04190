/*
 * Renders any Java array, primitive or object, as a bracketed, comma-separated string by
 * reflection, so one method serves every element type.
 */
package com.baidu.arface.utils;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;

public class ArrayUtils {
    public static String arrayToString(Object array) {
        if (array == null)
            return null;
        if (!array.getClass().isArray())
            throw new InvalidParameterException("Not a primitive array: " + array.getClass());
        int length = Array.getLength(array);
        int index = 0;
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        // Array.get boxes primitive elements, so an int[] {1, 2} becomes "[1, 2]" and an empty
        // array becomes "[]".
        for (index = 0; index < length; ++index)
            builder.append(Array.get(array, index)).append(',').append(' ');
        // drop the trailing ", "
        if (index > 0)
            builder.delete(builder.length() - 2, builder.length());
        builder.append(']');
        return builder.toString();
    }
}
