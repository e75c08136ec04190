/*
 * Wraps a success callback. A null or empty schema string calls the wrapped callback with null.
 * Any other schema is opened through SchemeRouter with an empty third argument, and the wrapped
 * callback is not called.
 */
package com.lorrofen.flow.login.helper;

import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.schema.SchemeRouter;

final class QuickLoginSchemaRedirectCallback implements Callback2 {
    private final Callback2 delegate;

    private QuickLoginSchemaRedirectCallback(final Callback2 delegate) {
        this.delegate = delegate;
    }

    public static Callback2 wrap(final Callback2 delegate) {
        return new QuickLoginSchemaRedirectCallback(delegate);
    }

    @Override
    public void call(Object object) {
        String schema = (String) object;
        if (TextUtils.isEmpty(schema)) {
            delegate.call(null);
            return;
        }
        SchemeRouter.open(ContextHolder.getContext(), schema, "");
    }
}
