package com.lorrofen.flow.common;

/**
 * Tells a click that follows the previous one too soon: {@link ClickUtils} under this name.
 */
public class FastClickUtils extends ClickUtils {
}
