/*
 * Response model whose data result bundles a user's nickId, avatar path, nikeName, two integer
 * fields and a list of feed photo strings.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class UserAchievementShareResponse extends CommonResponse {
    private Result data;

    @Data
    public static class Result {
        private int selection;
        private String nickId;
        private String avatarPath;
        private String nikeName;
        private int recommend;
        private List<String> feedPhotoList;
    }
}
