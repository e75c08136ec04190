/*
 * Defers handling of a monitor-state event as a Runnable, so it can be scheduled for later.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.event.MonitorStateEvent;

final class MonitorStateRunnable implements Runnable {
    private final BaseShareActivity dispatcher;
    private final MonitorStateEvent event;

    private MonitorStateRunnable(BaseShareActivity dispatcher, MonitorStateEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    public static Runnable create(BaseShareActivity dispatcher, MonitorStateEvent event) {
        return new MonitorStateRunnable(dispatcher, event);
    }

    @Override
    public void run() {
        // Running it hands the captured activity and event to the static
        // BaseShareActivity.onShareResultEvent.
        BaseShareActivity.onShareResultEvent(dispatcher, event);
    }
}
