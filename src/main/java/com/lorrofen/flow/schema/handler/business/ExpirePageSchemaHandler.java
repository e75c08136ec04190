/*
 * Handles the "expire_page" host by opening EmptyActivity with the "title" and "content" query
 * values, passed on without any check or default, so whatever the link carries reaches the
 * activity as is.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.activity.EmptyActivity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

public class ExpirePageSchemaHandler extends SingleHostSchemaHandler {

    public ExpirePageSchemaHandler() {
        super("expire_page");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        EmptyActivity.start(ContextHolder.getContext(), getQueryValue(uri, "title"), getQueryValue(uri, "content"));
    }
}
