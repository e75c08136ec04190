/*
 * Outer holder for the SchoolInfo value type used in registration. A SchoolInfo can be built empty
 * or copied from a nearby-school result.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;

import lombok.Data;

public class RegisterSchoolRequest {

    @Data
    public static class SchoolInfo {
        private String address;

        private String id;

        private String name;

        private String type;

        private String typecode;

        private long createTime;

        /**
         * The empty instance is meant to be filled later through the generated setters.
         */
        public SchoolInfo() {

        }

        /**
         * Copies fields from a nearby-school result. createTime stays 0.
         */
        public SchoolInfo(NearbySchoolResponse.NearbyEntity entity) {
            // A null entity throws NullPointerException on this first access.
            this.address = entity.getAddress();
            this.id = entity.getId();
            this.name = entity.getName();
            this.type = entity.getType();
            this.typecode = entity.getTypecode();
        }
    }
}
