/*
 * Holds a page name and a lazily created parameter map. Lombok generates getters, equals, hashCode
 * and toString from both fields.
 */
package com.lorrofen.flow.utils.pageinfo;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Project: Flow
 * Description:页面信息
 */

@Getter
@EqualsAndHashCode
@ToString
class PageInfo {
    private String pageName;
    private Map<String, Object> params;

    PageInfo(String pageName) {
        this.pageName = pageName;
    }

    void setRefer(String pageName) {
        // Creates the map on first use; a later call overwrites the earlier refer.
        if (params == null)
            params = new HashMap<>();
        params.put("refer", pageName);
    }
}
