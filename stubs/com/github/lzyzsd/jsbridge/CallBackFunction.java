// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) CallBackFunction, which no registry serves: carries
// one answer across the bridge (native to page, or the page's reply to native).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
