/*
 * Turns little-endian 16-bit PCM bytes into a positive decibel figure by taking 10·log10 of a
 * scaled sum of squared samples.
 */
package com.baidu.ugc.record.utils;

import java.nio.ByteBuffer;

public class AudioLevelCalculator {

    public static double calculateDecibel(ByteBuffer buf, int length) {
        if (buf == null || length == 0) {
            return 0.0;
        }
        // Setting the position and then flipping bounds the buffer to the first length bytes, so
        // the read starts at zero.
        buf.position(length);
        buf.flip();
        byte[] bytes = new byte[length];
        buf.get(bytes);
        buf.position(length);
        buf.flip();

        double sum = 0;
        for (int i = 0; i < bytes.length; i += 2) {
            int value = (bytes[i] & 0xff) + ((bytes[i + 1] & 0xff) << 8);
            if (value >= (1 << 16) / 2) {
                // Folds values in the upper half, e.g. 65535 becomes 0.
                value = 65535 - value;
            }
            sum += value * value;
        }
        double amplitude = sum / length / 2;
        double decibel = amplitude > 0 ? 10.0 * Math.log10(amplitude) : 0;
        return Math.abs(decibel);
    }

}
