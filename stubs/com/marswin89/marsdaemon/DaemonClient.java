// Stand-in for the MarsDaemon client, which keeps processes alive through native daemons. No
// native daemon can run here: onAttachBaseContext only records that the client was attached.
package com.marswin89.marsdaemon;

import android.content.Context;

public class DaemonClient {

    private final DaemonConfigurations configurations;
    private boolean attached;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        attached = true;
    }
}
