/*
 * Adds to CommonResponse a payload holding a list of user info entities, shaped like the batch
 * user info response.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * With callSuper = false, equality ignores the fields inherited from CommonResponse.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class BlackListUsersResponse extends CommonResponse {

    private BlackListUsersData data;

    @EqualsAndHashCode
    @Data
    public static class BlackListUsersData {

        private List<UserInfoDataEntity> list;
    }
}
