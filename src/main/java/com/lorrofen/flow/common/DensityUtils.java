package com.lorrofen.flow.common;

/**
 * Size conversions with the display density: {@link ViewUtils} under this name.
 */
public class DensityUtils extends ViewUtils {
}
