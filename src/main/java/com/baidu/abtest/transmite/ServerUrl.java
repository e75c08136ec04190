/*
 * Chooses the statistics endpoint from a process-wide environment setting, which defaults to
 * ONLINE.
 */
package com.baidu.abtest.transmite;

import com.baidu.abtest.Environment;

public class ServerUrl {

    private static final String HTTPS_URL = "https://stats.example/ablog/entry";
    private static final String QA_URL = "http://qa-host.example:8260/entry";
    /**
     * volatile, so a change made through setOnlineEnvioment on one thread is seen by requests
     * built on others.
     */
    private static volatile Environment currentEnvironment = Environment.ONLINE;

    public static void setOnlineEnvioment(Environment environment) {
        currentEnvironment = environment;
    }

    public static String getStatisticUrl() {
        String url;

        // QA maps to the plain-HTTP QA address; ONLINE and any other value map to the HTTPS
        // address.
        switch (currentEnvironment) {
        case ONLINE:
            url = getServerUrl();
            break;
        case QA:
            url = QA_URL;
            break;
        default:
            url = getServerUrl();
        }

        return url;
    }

    public static String getServerUrl() {

        String HTTPS_SHORT_URL = HTTPS_URL;

        return HTTPS_SHORT_URL;
    }
}
