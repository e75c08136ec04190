/*
 * Keeps one static Context, set by init and read through the public field.
 */
package com.valrorel.baseutil;

import android.content.Context;

/**
 * 用于持有应用级Context
 */
public class ContextHolder
{
    public static void init(Context context)
    {
        sContext = context;
    }

    public static Context sContext;
}
