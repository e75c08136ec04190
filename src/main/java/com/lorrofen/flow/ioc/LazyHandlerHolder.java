/*
 * Lazily creates a single PushHandlerImpl on the first call; because the getter is synchronized,
 * concurrent first callers all share it.
 */
package com.lorrofen.flow.ioc;

public class LazyHandlerHolder {

    private volatile static PushHandlerImpl instance;

    public synchronized static PushHandlerImpl getInstance() {
        if (instance == null) {
            instance = new PushHandlerImpl();
        }
        return instance;
    }
}
