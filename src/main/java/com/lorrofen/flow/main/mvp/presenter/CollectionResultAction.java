/*
 * Shared, stateless result handler for a collection request: a true result posts an
 * OperationCollectionEvent built with false on the default EventBus, and a false result does
 * nothing.
 */
package com.lorrofen.flow.main.mvp.presenter;

import de.greenrobot.event.EventBus;

import com.lorrofen.flow.data.event.OperationCollectionEvent;

import rx.functions.Action1;

final class CollectionResultAction implements Action1 {
    private static final com.lorrofen.flow.main.mvp.presenter.CollectionResultAction INSTANCE = new CollectionResultAction();
    
    private CollectionResultAction() {
    }
    
    public static Action1 getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void call(Object o) {
        boolean result = (Boolean) o;

        if (result) {
            EventBus.getDefault().post(new OperationCollectionEvent(false));
        }
    }
}
