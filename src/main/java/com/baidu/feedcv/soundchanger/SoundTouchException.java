/*
 * Unchecked exception that SoundTouch throws for an out-of-range tempo percentage.
 */
package com.baidu.feedcv.soundchanger;

public class SoundTouchException extends RuntimeException {

    public SoundTouchException(String message) {
        super(message);
    }

}
