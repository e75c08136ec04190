/*
 * Lazily creates a single ShareHandler on the first call; because the getter is synchronized,
 * concurrent first callers all share it.
 */
package com.lorrofen.flow.ioc;

public class ShareHandlerHolder {

    private volatile static ShareHandler instance;

    public synchronized static ShareHandler getInstance() {
        if (instance == null) {
            instance = new ShareHandler();
        }
        return instance;
    }
}
