/*
 * Lazily creates a single SchemeHandlerImpl on the first call; because the getter is synchronized,
 * concurrent first callers all share it.
 */
package com.lorrofen.flow.ioc;

public class SchemeHandlerHolder {

    private volatile static SchemeHandlerImpl instance;

    public synchronized static SchemeHandlerImpl getInstance() {
        if (instance == null) {
            instance = new SchemeHandlerImpl();
        }
        return instance;
    }
}
