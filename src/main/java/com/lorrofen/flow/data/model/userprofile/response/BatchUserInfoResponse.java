/*
 * A response envelope that adds to CommonResponse a data payload holding a list of user info
 * entities.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * With callSuper = false, equals and hashCode ignore the fields inherited from CommonResponse.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class BatchUserInfoResponse extends CommonResponse {

    private BatchUserInfo data;

    @EqualsAndHashCode
    @Data
    public static class BatchUserInfo {
        private List<UserInfoDataEntity> list;
    }
}
