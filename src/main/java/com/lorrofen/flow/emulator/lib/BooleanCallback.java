/*
 * Receives the outcome of an asynchronous check as a single boolean.
 */
package com.lorrofen.flow.emulator.lib;

public interface BooleanCallback {

  void onResult(boolean success);

}
