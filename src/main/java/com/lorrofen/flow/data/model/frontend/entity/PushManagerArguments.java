/*
 * Carries one push setting change: the inherited api string plus a nested key and integer value,
 * with Lombok-generated accessors.
 */
package com.lorrofen.flow.data.model.frontend.entity;

import com.lorrofen.flow.data.model.frontend.FrontEndCommonData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * <pre>
 * Description(功能描述) : 推送设置的参数对象
 * </pre>
 * </p>
 */

@EqualsAndHashCode(callSuper = false)
@Data
public class PushManagerArguments extends FrontEndCommonData {

    private PushManagerParam parameters;
    @EqualsAndHashCode
    @Data
    public static class PushManagerParam{
        private String optionKey;
        /**
         * A primitive int, so it defaults to 0 when never set.
         */
        private int optionValue;
    }
}
