/*
 * Response listing nearby schools; data wraps a list of entries, each holding an id, name, type,
 * type code and address.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class NearbySchoolResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result{
        /**
         * Lombok does not initialize this list, so it stays null until it is set.
         */
        private List<NearbyEntity> list;
    }


    @Data
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    public static class NearbyEntity implements Serializable {

        private String id;
        private String name;
        private String type;
        private String typecode;
        private String address;

    }
}
