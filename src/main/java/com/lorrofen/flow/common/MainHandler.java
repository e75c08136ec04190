package com.lorrofen.flow.common;

/**
 * Runs tasks on the main thread: {@link ThreadUtils2} under this name.
 */
public class MainHandler extends ThreadUtils2 {
}
