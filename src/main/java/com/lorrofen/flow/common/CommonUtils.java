package com.lorrofen.flow.common;

/**
 * Texts from the app's resources, and null-safe texts: {@link StringUtils2} under this name.
 */
public class CommonUtils extends StringUtils2 {
}
