/*
 * Models a front-end call as the inherited api string plus a nested parameter object of four
 * strings, with Lombok generating the accessors.
 */
package com.lorrofen.flow.data.model.frontend.entity;

import com.lorrofen.flow.data.model.frontend.FrontEndCommonData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * <pre>
 * Description(功能描述) : 用原生的方式跳转,接受的参数
 * </pre>
 * </p>
 */

@EqualsAndHashCode(callSuper = false)
@Data
public class FrontEndArguments extends FrontEndCommonData {
    /**
     * Equality compares only this field, since callSuper is false and the inherited api is
     * ignored.
     */
    private FrontEndParam parameters;

    @EqualsAndHashCode
    @Data
    public static class FrontEndParam {
        private String desc;
        private String channelId;
        private String tab;
        private String userId;
    }
}
