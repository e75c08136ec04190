package com.lorrofen.flow.alive;

import android.content.Context;
import android.os.Handler;

import com.lorrofen.flow.alive.service.DaemonReceiver;
import com.lorrofen.flow.alive.service.DaemonService;
import com.lorrofen.flow.alive.service.ReceiverBG;
import com.lorrofen.flow.alive.service.ServiceBG;
import com.marswin89.marsdaemon.DaemonClient;
import com.marswin89.marsdaemon.DaemonConfigurations;

public class DaemonManager {

    public static void startDelayed(Context context) {
        Runnable runnable = InitDaemonRunnable.create(context);
        new Handler().postDelayed(runnable, 2500);
    }

    static void startDaemons(Context context) {
        DaemonConfigurations.DaemonConfiguration config1 =
                new DaemonConfigurations.DaemonConfiguration("com.lorrofen.flow:mixpush",
                        DaemonService.class.getCanonicalName(),
                        DaemonReceiver.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration config2 =
                new DaemonConfigurations.DaemonConfiguration("com.lorrofen.flow:process_bg",
                        ServiceBG.class.getCanonicalName(),
                        ReceiverBG.class.getCanonicalName());
        DaemonConfigurations configurations = new DaemonConfigurations(config1, config2);
        DaemonClient daemonClient = new DaemonClient(configurations);
        daemonClient.onAttachBaseContext(context);
    }
}
