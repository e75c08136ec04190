package com.lorrofen.flow.common;

/**
 * Hashes of texts: {@link HashUtils} under this name.
 */
public class StringHashUtils extends HashUtils {
}
