package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class RecommendFollowResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {

        private List<ListBean> list;

        /**
         * A recommended user card.
         */
        @Data
        @NoArgsConstructor
        public static class ListBean {
            private long userId;
            private String userName;
            private String avatar;
            private String auth_info;
            private String desc;
            private int vipFlag;
            private int vipLv; //vip级别，1-vip用户
            private List<String> photos;
            private int followRelation;
            private boolean hasFollowed;
            private String recoLogInfo;

            /**
             * Copies the user fields of a praised-me entry; hasFollowed and recoLogInfo stay unset.
             */
            public ListBean(LookForFriendPraisedResponse.Result.UserListBean userListBean) {
                this.userId = userListBean.getUserId();
                this.userName = userListBean.getUserName();
                this.avatar = userListBean.getAvatar();
                this.auth_info = userListBean.getAuth_info();
                this.desc = userListBean.getDesc();
                this.vipFlag = userListBean.getVipFlag();
                this.vipLv = userListBean.getVipLv();
                this.photos = userListBean.getPhotos();
                this.followRelation = userListBean.getFollowRelation();
            }

            public boolean isVipUser() {
                return vipLv == 1;
            }
        }

        @Data
        public static class NewestUser implements Serializable {
            private long userId;
            private String nickName;
            private String avatarPath;
            private int vipFlag;
            private int vipLv;
            private int followRelation;

            public boolean isVipUser() {
                return vipLv == 1;
            }
        }

        @Data
        public static class SchoolInfo implements Serializable {
            private String poiId;
            private String name;
            private int userCount;
            private List<NewestUser> newestUser;
        }
    }
}
