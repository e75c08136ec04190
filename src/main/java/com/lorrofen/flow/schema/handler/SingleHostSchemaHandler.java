/*
 * Matches "flowlocal" uris with one fixed host, as HostSchemaHandler does. Instead of launching a
 * fixed activity, it passes the uri and CommonData to the subclass's handleUri(Uri, CommonData)
 * and then clears the base state.
 */
package com.lorrofen.flow.schema.handler;

import android.net.Uri;

import com.lorrofen.flow.schema.handler.data.CommonData;

public abstract class SingleHostSchemaHandler extends BaseSchemaHandler {
  private final String host;

  public SingleHostSchemaHandler(String host) {
    this.host = host;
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
    // The navigator is not used here. reset runs after the subclass method returns, so getContext
    // is valid only inside that method.
    handleUri(uri, commonData);
    reset();
  }

  /**
   * Overload separate from BaseSchemaHandler.handleUri(Uri); it is called only after the scheme
   * and host checks have passed.
   */
  protected abstract void handleUri(Uri uri, CommonData commonData);
}
