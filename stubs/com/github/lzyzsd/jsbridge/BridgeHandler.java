// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) BridgeHandler, which no registry serves: a native
// handler the page calls by name, with its data and a function that answers the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
