package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class LocationActivePeopleListResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private List<ActivePeopleList> users;
    }

    /**
     * A user who posted at the place.
     */
    @Data
    public static class ActivePeopleList {
        private long userId;
        private String userName;
        private String avatar;
        private String signature;
        private List<String> photos;
        private int followRelation;
        private int vipFlag;
        private int vipLv; //vip级别，1-vip用户

        public boolean isVipUser() {
            return vipLv == 1;
        }
    }
}
