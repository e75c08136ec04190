/*
 * Reports whether the device runs API level 14 or later, and holds two static flags.
 */
package com.lorrofen.flow.filterutils.util;

import android.os.Build;

public class VersionUtils {

	public static boolean isApi14OrLater() {
		return Build.VERSION.SDK_INT >= 14 ? true : false;
	}

	static boolean loaded = false;
	static boolean ready = false;
}
