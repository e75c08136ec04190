/*
 * Filter predicate for queryContactMaps that keeps a contact map only when it is non-null and has
 * at least one entry.
 */
package com.lorrofen.flow.main.helper;

import java.util.Map;

final class MapNotEmptyFunc implements rx.functions.Func1 {
    private static final MapNotEmptyFunc instance = new MapNotEmptyFunc();

    private MapNotEmptyFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object response) {
        Map<String, String> map = (Map<String, String>) response;
        return map != null && map.size() > 0;
    }
}
