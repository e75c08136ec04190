package com.lorrofen.flow.commonui.image.exception;

/**
 * Why an image load failed, as the image listeners receive it.
 */
public class FlowImageException extends Exception {

    public FlowImageException(String message) {
        super(message);
    }
}
