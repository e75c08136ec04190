/*
 * Picks the base host for web pages and for the API from two flags.
 */
package com.lorrofen.flow.data.http;

public class ServerUrls {

    /**
     * isOnline takes precedence: when true, the same plain-HTTP host is returned whatever
     * ifRelease is; otherwise ifRelease picks the HTTPS host over the test host.
     */
    public static String getWebUrl(boolean ifRelease, boolean isOnline) {
        if (isOnline) {
            return "http://pre-m.app.example";
        } else {
            return ifRelease ? "https://m.app.example" : "http://test-m.app.example";
        }
    }

    static String getApiUrl(boolean ifRelease, boolean isOnline) {
        if (isOnline) {
            return "http://pre-api.app.example";
        } else {
            return ifRelease ? "https://api.app.example" : "http://testapi.app.example";
        }
    }


}
