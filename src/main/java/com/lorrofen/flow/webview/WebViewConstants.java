package com.lorrofen.flow.webview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Names the page calls over the JS bridge; FlowWebView registers a handler for each.
 */
public final class WebViewConstants {

    public static final List<String> HANDLER_NAME_LIST = Collections.unmodifiableList(Arrays.asList(
            "closePage",
            "submitRequest",
            "setUIBtnText",
            "showSharePanel",
            "setUIBtnImage",
            "pageLoadFinish",
            "openPage",
            "closePreviousPage",
            "openCamera",
            "saveImage",
            "showPicSharePanel",
            "publishFeed",
            "sharePicToFriends",
            "openQQChat",
            "selectAreaCode",
            "openVipWindow",
            "enableOnBack"));

    private WebViewConstants() {
    }
}
