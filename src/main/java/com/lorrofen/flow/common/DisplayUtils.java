package com.lorrofen.flow.common;

/**
 * The screen's size and size conversions: {@link ViewUtils} under this name.
 */
public class DisplayUtils extends ViewUtils {
}
