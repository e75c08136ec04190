/*
 * Stateless shared SchemeCallback that ignores every result. As SchemeBuilder's default, it lets
 * route call onResult without null checks.
 */
package com.lorrofen.flow.schema;

import java.util.Map;

final class NoopSchemeCallback implements SchemeInfo.SchemeCallback {

    private NoopSchemeCallback() {
    }

    private static final NoopSchemeCallback INSTANCE = new NoopSchemeCallback();

    public static SchemeInfo.SchemeCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(boolean success, Map params) {

    }
}
