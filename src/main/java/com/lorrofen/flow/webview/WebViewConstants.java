package com.lorrofen.flow.webview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WebViewConstants {

    /**
     * The bridge names the page may call; FlowWebView registers one handler under each.
     */
    public static final List<String> HANDLER_NAME_LIST = Collections.unmodifiableList(Arrays.asList(
            "closePage", "submitRequest", "setUIBtnText", "showSharePanel", "setUIBtnImage",
            "pageLoadFinish", "openPage", "closePreviousPage", "openCamera", "saveImage",
            "showPicSharePanel", "publishFeed", "sharePicToFriends", "openQQChat", "selectAreaCode",
            "openVipWindow", "enableOnBack"));
}
