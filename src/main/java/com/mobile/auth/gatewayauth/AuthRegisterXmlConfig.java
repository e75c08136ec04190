package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * A layout of the app's own that the one-tap login page shows, with the delegate that sets it up.
 */
public class AuthRegisterXmlConfig {

    private int layoutId;
    private AbstractPnsViewDelegate viewDelegate;

    public static class Builder {

        private final AuthRegisterXmlConfig config = new AuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate viewDelegate) {
            config.layoutId = layoutId;
            config.viewDelegate = viewDelegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return config;
        }
    }
}
