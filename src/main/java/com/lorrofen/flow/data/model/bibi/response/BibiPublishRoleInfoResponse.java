/*
 * Holds two strings and a BibiUserInfo under one data object, with Lombok @Data supplying
 * accessors, equals, hashCode and toString for both classes.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;

import lombok.Data;

@Data
public class BibiPublishRoleInfoResponse extends CommonResponse{


    private BibiPublishRoleInfo data;

    @Data
    public static class BibiPublishRoleInfo {
        private String disSchoolInfo;
        private String randomName;
        private BibiUserInfo beepUser;

    }
}
