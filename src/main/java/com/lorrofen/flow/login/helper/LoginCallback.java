/*
 * Callback interface with a single no-argument onComplete method.
 */
package com.lorrofen.flow.login.helper;

public interface LoginCallback {

    void onComplete();

}
