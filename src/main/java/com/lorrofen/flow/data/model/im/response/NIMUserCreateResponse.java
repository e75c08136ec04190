/*
 * Response that wraps a nested DataBean holding an account ID, code, description, name and token.
 * The outer object is created through its builder, and its equality includes inherited fields.
 */
package com.lorrofen.flow.data.model.im.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
public class NIMUserCreateResponse extends CommonResponse {

    private DataBean data;

    @Data
    public static class DataBean {

        private String accid;
        private int code;
        private String desc;
        private String name;
        private String token;
    }
}
