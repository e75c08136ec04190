/*
 * Holds a find-friends config response and turns its listed users into the NewestUser objects that
 * RecommendFollowResponse uses. Lombok generates the accessors for the nested classes, while the
 * outer class writes its data accessors by hand.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class FindFriendsConfigResponse extends CommonResponse {
    private DataResult data;

    public DataResult getData() {
        return this.data;
    }

    public void setData(DataResult data) {
        this.data = data;
    }

    @Data
    public static class FindOverview {
        private String overviewTitle;
    }

    @Data
    public static class DataResult {
        private boolean show;
        private List<OnLineListBean> findUserList;
        private FindOverview findOverview;

        /**
         * Builds a new list on each call, with one NewestUser per entry, in order.
         */
        public List<RecommendFollowResponse.Result.NewestUser> coverToUsers() {
            List<RecommendFollowResponse.Result.NewestUser> users;
            // A null or empty findUserList gives an empty mutable list instead of null, so callers
            // can add to it or iterate it without a check.
            if (findUserList == null || findUserList.size() == 0) {
                users = new ArrayList<>();
            } else {
                users = new ArrayList<>();
                for (int i = 0; i < findUserList.size(); i++) {
                    OnLineListBean userListBean = findUserList.get(i);
                    RecommendFollowResponse.Result.NewestUser user = new RecommendFollowResponse.Result.NewestUser();
                    // Fields are renamed on copy, so avatar goes to avatarPath and userName goes
                    // to nickName.
                    user.setAvatarPath(userListBean.getAvatar());
                    user.setUserId(userListBean.getUserId());
                    user.setNickName(userListBean.getUserName());
                    user.setVipFlag(userListBean.getVipFlag());
                    user.setVipLv(userListBean.getVipLv());
                    // Only avatar, id, name, the two VIP fields and the follow relation are
                    // copied.
                    user.setFollowRelation(userListBean.getFollowRelation());
                    users.add(user);
                }
            }
            return users;
        }
    }
}
