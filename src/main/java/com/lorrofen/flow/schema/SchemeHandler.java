/*
 * Contract for routers that try to open a scheme and report whether they handled it.
 */
package com.lorrofen.flow.schema;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Flow 通用型路由
 */
public interface SchemeHandler {

    boolean handle(@NonNull Context context, SchemeInfo schemeInfo);

    boolean handleUri(Uri uri);
}
