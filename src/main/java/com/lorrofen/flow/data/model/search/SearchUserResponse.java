/*
 * User search response whose nested data holds the query, a total count and a list of
 * SearchUserInfo entries. Each entry describes one user by id, name, avatar path, fan count and
 * integer flags. Lombok's @Data generates accessors for all three classes.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

/**
 * Desc:搜索用户Response
 */
@Data
public class SearchUserResponse extends CommonResponse {

    private SearchUserData data;

    @Data
    public static class SearchUserData {

        private List<SearchUserInfo> data;
        private String query;
        private int total;
    }

    @Data
    public static class SearchUserInfo {

        private String authInfo;
        private String avatarPath;
        private int fans;
        private String flowId;
        private int officialFlag;
        private long userId;
        private String userName;
        private int vipFlag;

    }
}
