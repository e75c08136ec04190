// Stand-in for the Contacts library (com.github.tamir7.contacts), which no registry serves: entry point
// for reading the phone's contacts through ContentResolver and ContactsContract.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {

    private Contacts() {
    }

    /** A query over all contacts, read with the application's ContentResolver. */
    public static Query getQuery() {
        return new Query(applicationContext());
    }

    // The callers never hand over a Context, so the running application's is used.
    private static Context applicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("no application is running");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reach the application context", e);
        }
    }
}
