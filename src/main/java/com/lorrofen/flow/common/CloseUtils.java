package com.lorrofen.flow.common;

/**
 * Closes streams without throwing: {@link MiscUtils} under this name.
 */
public class CloseUtils extends MiscUtils {
}
