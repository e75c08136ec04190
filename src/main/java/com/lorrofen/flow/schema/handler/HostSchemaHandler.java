/*
 * Matches "flowlocal" uris whose host equals a fixed host and opens a fixed target activity with
 * an empty bundle; subclasses narrow the match by overriding isValidUri, which accepts every uri
 * by default.
 */
package com.lorrofen.flow.schema.handler;

import android.net.Uri;
import android.os.Bundle;

import com.lorrofen.flow.schema.handler.data.CommonData;

public abstract class HostSchemaHandler extends BaseSchemaHandler {
  private final Class targetClass;
  private final String host;

  public HostSchemaHandler(String host, Class targetClass) {
    this.host = host;
    this.targetClass = targetClass;
  }

  @Override
  public boolean canHandle(Uri uri) {
    if (host.equals(uri.getHost())) {
      return isValidUri(uri);
    } else {
      return false;
    }
  }

  protected boolean isValidUri(Uri uri) {
    return true;
  }

  @Override
  protected void dispatch(Uri uri, CommonData commonData, Navigator navigator) {
    // Query values in uri and commonData are not passed to the target; the navigator launches it
    // and then resets the base state.
    navigator.navigate(targetClass, new Bundle());
  }
}
