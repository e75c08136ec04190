package com.lorrofen.flow.common;

/**
 * Null-safe list checks: {@link CollectionUtils} under this name.
 */
public class ListUtils extends CollectionUtils {
}
