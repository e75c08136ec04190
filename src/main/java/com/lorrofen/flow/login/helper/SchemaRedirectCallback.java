/*
 * Wraps a success callback. A null or empty schema calls it with null, while any other schema is
 * opened through SchemeRouter using the application context and the callback is skipped.
 */
package com.lorrofen.flow.login.helper;

import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.schema.SchemeRouter;

final class SchemaRedirectCallback implements Callback2 {
    private final Callback2 delegate;

    private SchemaRedirectCallback(final Callback2 delegate) {
        this.delegate = delegate;
    }

    public static Callback2 wrap(final Callback2 delegate) {
        return new SchemaRedirectCallback(delegate);
    }

    @Override
    public void call(Object object) {
        // A non-String argument throws ClassCastException here.
        String schema = (String) object;
        if (TextUtils.isEmpty(schema)) {
            this.delegate.call(null);
            return;
        }
        SchemeRouter.open(ContextHolder.getContext(), schema, "");
    }
}
