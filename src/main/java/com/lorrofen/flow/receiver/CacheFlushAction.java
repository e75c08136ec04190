/*
 * Runs the receiver's three offline-cache flushes in a fixed order (comments, contact follows,
 * relation follows), then posts an AutoPlayStatusEvent on the default EventBus. It is handed out
 * as an OnSubscribe, and its call ignores the argument.
 */
package com.lorrofen.flow.receiver;

import com.lorrofen.flow.data.event.AutoPlayStatusEvent;

import de.greenrobot.event.EventBus;

import rx.Observable;

final class CacheFlushAction implements Observable.OnSubscribe {
    private final NetWorkChangeReceiver receiver;

    private CacheFlushAction(NetWorkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    public static Observable.OnSubscribe create(NetWorkChangeReceiver receiver) {
        return new CacheFlushAction(receiver);
    }

    @Override
    public void call(Object o) {
        receiver.sendCachedComments();
        receiver.syncCachedContacts();
        receiver.syncCachedRelations();
        EventBus.getDefault().post(new AutoPlayStatusEvent());
    }
}
