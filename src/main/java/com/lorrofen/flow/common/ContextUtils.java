package com.lorrofen.flow.common;

/**
 * The application context: {@link ContextHolder} under this name.
 */
public class ContextUtils extends ContextHolder {
}
