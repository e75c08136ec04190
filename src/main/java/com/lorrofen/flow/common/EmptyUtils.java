package com.lorrofen.flow.common;

/**
 * Emptiness checks: {@link ObjectUtils} under this name.
 */
public class EmptyUtils extends ObjectUtils {
}
