/*
 * Models a rich search reply: user entries together with a total count and the query string.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class RichSearchResponse extends CommonResponse {

    private RichInfoData data;

    /**
     * Lombok generates only getters here, not setters.
     */
    @Getter
    public static class RichInfoData {
        private List<UserInfoDataEntity> data;
        private int total;
        private String query;
    }
}
