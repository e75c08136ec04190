/*
 * Holds the reply for user relations, whose data is a list of entries that each pair a userId with
 * an int relation.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class UserInterrelationResponse extends CommonResponse {

    private List<UserInterrelationData> data;


    @Data
    public static class UserInterrelationData{
        /**
         * Kept as a raw int, with no mapping to named values in this class.
         */
        private int relation;
        private long userId;
    }
}
