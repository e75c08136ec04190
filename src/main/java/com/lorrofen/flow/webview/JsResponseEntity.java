package com.lorrofen.flow.webview;

import lombok.Data;

/**
 * The page's JSON answer to a bridge call, e.g. the reply to "onBack".
 */
@Data
public class JsResponseEntity {

    /**
     * Whether the page lets the screen go back.
     */
    private boolean canBack;
}
