package com.lorrofen.flow.commonui.framework.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorrofen.flow.data.event.MonitorStateEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Screen that lets helpers (share sheets and controllers) follow it: each listener added with
 * addLifeCycleListener gets the activity's results, new intents and login/share state events, and
 * is dropped when it is removed or the activity is destroyed.
 */
public abstract class BaseMonitorActivity extends BaseTitleActivity {

    private final List<LifeCycleAdapter> lifeCycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Adds the listener once; adding it again changes nothing.
     */
    public void addLifeCycleListener(LifeCycleAdapter listener) {
        if (listener != null && !lifeCycleListeners.contains(listener)) {
            lifeCycleListeners.add(listener);
        }
    }

    public void removeLifeCycleListener(LifeCycleAdapter listener) {
        lifeCycleListeners.remove(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifeCycleAdapter listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (LifeCycleAdapter listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onNewIntent(this, intent);
        }
    }

    /**
     * Login and share results posted on the EventBus reach the listeners on the main thread.
     */
    public void onEventMainThread(MonitorStateEvent event) {
        for (LifeCycleAdapter listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onReceiverEvent(this, event);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (LifeCycleAdapter listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onActivityDestroy(this);
        }
        lifeCycleListeners.clear();
        super.onDestroy();
    }

    /**
     * Listener of a BaseMonitorActivity; each callback does nothing until a subclass overrides it.
     */
    public abstract static class LifeCycleAdapter {

        public void onActivityResult(BaseMonitorActivity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onNewIntent(BaseMonitorActivity activity, Intent intent) {
        }

        public void onReceiverEvent(BaseMonitorActivity activity, MonitorStateEvent event) {
        }

        public void onActivityDestroy(BaseMonitorActivity activity) {
        }
    }
}
