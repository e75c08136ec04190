/*
 * Holds one user search result tagged NORMAL, with the user info, the search key and a find-friend
 * flag, all set by the constructor.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.search.response.SearchUserResponse;

public class SearchUserCommonModel extends SearchUserModel {
    private SearchUserResponse.SearchUserInfo searchUserInfo;

    private String searchKey;

    /**
     * Starts false and changes only through setCanDeleteSelf, the one field that can change after
     * construction.
     */
    private boolean canDeleteSelf;

    /**
     * Fixed at construction and has no setter.
     */
    private boolean fromFindFriend;

    public String getSearchKey() {
        return searchKey;
    }

    public SearchUserResponse.SearchUserInfo getSearchUserInfo() {
        return searchUserInfo;
    }

    public boolean isFromFindFriend() {
        return fromFindFriend;
    }

    public boolean isCanDeleteSelf() {
        return canDeleteSelf;
    }

    public void setCanDeleteSelf(boolean canDeleteSelf) {
        this.canDeleteSelf = canDeleteSelf;
    }
    public SearchUserCommonModel(SearchUserResponse.SearchUserInfo searchUserInfo, String searchKey, boolean fromFindFriend) {
        super(UsersResultType.NORMAL);
        this.searchKey = searchKey;
        this.searchUserInfo = searchUserInfo;
        this.fromFindFriend = fromFindFriend;
    }
}
