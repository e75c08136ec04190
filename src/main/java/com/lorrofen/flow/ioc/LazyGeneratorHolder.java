/*
 * Lazily creates a single UploadTokenHandler on the first call; because the getter is
 * synchronized, concurrent first callers all share it.
 */
package com.lorrofen.flow.ioc;

public class LazyGeneratorHolder {

    private volatile static UploadTokenHandler instance;

    public synchronized static UploadTokenHandler getInstance() {
        if (instance == null) {
            instance = new UploadTokenHandler();
        }
        return instance;
    }
}
