/*
 * Describes one routing request and has no setters, so it can only be built through SchemeBuilder
 * because the constructor is private. The builder fixes the url at construction and lets callers
 * change only the jump type and source. Its defaults are ALWAYS_NOT, web fallback on, the shared
 * no-op callback, no extra and autoClose off, and build copies them into a new SchemeInfo.
 * SchemeRouter reads the url, jump type, source, fallback flag and callback to decide where to go.
 */
package com.lorrofen.flow.schema;

import android.support.annotation.Nullable;

import java.util.Map;

public class SchemeInfo {

    private String url;
    private MainPageJumpType jumpType;
    private boolean webFallback;
    private SchemeCallback callback;
    private String extra;
    private boolean autoClose;
    private String source;

    public String getUrl() {
        return url;
    }

    public MainPageJumpType getJumpType() {
        return jumpType;
    }

    public boolean isWebFallback() {
        return webFallback;
    }

    public SchemeCallback getCallback() {
        return callback;
    }

    public String getSource() {
        return source;
    }

    /**
     * The parameter order puts source third, unlike the field order, and build passes its values
     * positionally in this order.
     */
    private SchemeInfo(String url, MainPageJumpType jumpType, String source, boolean webFallback, SchemeCallback callback, String extra, boolean autoClose) {
        this.url = url;
        this.jumpType = jumpType;
        this.webFallback = webFallback;
        this.callback = callback;
        this.extra = extra;
        this.autoClose = autoClose;
        this.source = source;
    }

    public static class SchemeBuilder{

        private final String url;
        /**
         * With the ALWAYS_NOT default, SchemeRouter.route tries the SchemaRouter handler instead
         * of launching the main tab.
         */
        private MainPageJumpType jumpType = MainPageJumpType.ALWAYS_NOT;
        private String source;

        private boolean webFallback = true;

        private SchemeCallback callback = NoopSchemeCallback.getInstance();
        private String extra;
        private boolean autoClose  = false;

        public SchemeBuilder(String url) {
            this.url = url;
        }

        public SchemeBuilder setJumpType(MainPageJumpType jumpType) {
            this.jumpType = jumpType;
            return this;
        }

        public SchemeBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public SchemeInfo build() {
            return new SchemeInfo(url, jumpType, source, webFallback, callback, extra, autoClose);
        }
    }

    public interface SchemeCallback {

        /**
         * params may be null, and SchemeRouter passes null in every call.
         */
        void onResult(boolean success, @Nullable Map<String, String> params);
    }
}
