package com.lorrofen.flow.common;

/**
 * Inflates layouts: {@link ViewUtils} under this name.
 */
public class ViewInflater extends ViewUtils {
}
