package com.lorrofen.flow.common;

/**
 * The empty view of a list without items: {@link MiscUtils} under this name.
 */
public class EmptyViewHelper extends MiscUtils {
}
