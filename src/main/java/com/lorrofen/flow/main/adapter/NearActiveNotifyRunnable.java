/*
 * Runs notifyDataSetChanged on the captured adapter, so a full list refresh can be passed wherever
 * a Runnable is accepted.
 */
package com.lorrofen.flow.main.adapter;

final class NearActiveNotifyRunnable implements Runnable {

    private final NearActiveAdapter adapter;

    private NearActiveNotifyRunnable(NearActiveAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(NearActiveAdapter adapter) {
        return new NearActiveNotifyRunnable(adapter);
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
