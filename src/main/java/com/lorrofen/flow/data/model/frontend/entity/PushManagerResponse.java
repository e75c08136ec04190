/*
 * Holds a push settings reply: the fields inherited from CommonResponse plus a data object of five
 * integer push type fields; equality ignores inherited fields because callSuper is false.
 */
package com.lorrofen.flow.data.model.frontend.entity;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * <pre>
 * Description(功能描述) : 服务器push的response 的entity对象
 * </pre>
 * </p>
 */

@EqualsAndHashCode(callSuper = false)
@Data
public class PushManagerResponse extends CommonResponse {
    private PushManagerData data;
    @EqualsAndHashCode
    @Data
    public static class PushManagerData {
        /**
         * Primitive ints default to 0 when not set.
         */
        private int pushCommentType;
        private int pushFollowType;
        private int pushImType;
        private int pushLikeType;
        private int pushCommentLikeType;
    }

}
