package com.lorrofen.flow.data.model.frontend;

import lombok.Data;

/**
 * <p>
 * <pre>
 * Description(功能描述) : native事件的统一数据格式
 * </pre>
 * </p>
 */

@Data
public abstract class FrontEndCommonData {
    /**
     * Common field for every native event payload; subclasses add a typed parameters object
     * alongside it.
     */
    private String api;
}
