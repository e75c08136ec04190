/*
 * Holds one mutable global switch, ENABLED, which starts as true.
 */
package com.lorrofen.flow.filterutils.util;

public class Settings {

	public static boolean ENABLED = true;
}
