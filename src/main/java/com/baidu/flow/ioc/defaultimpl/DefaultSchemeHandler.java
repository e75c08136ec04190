/*
 * Implements ISchemeHandler by only logging each received scheme at error level; nothing else is
 * done with it.
 */
package com.baidu.flow.ioc.defaultimpl;

import android.util.Log;

import com.baidu.flow.ioc.interfaces.ISchemeHandler;

public class DefaultSchemeHandler implements ISchemeHandler {

    private static final String TAG = "DefaultSchemeHandler";

    @Override
    public void handle(String scheme) {
        Log.e(TAG, "scheme: " + scheme);
    }
}
