/*
 * Normal user row in a simple cell list, tagged SimpleItemType.NORMAL, holding the user's info, a
 * source type and a search key.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

public class ItemSimpleCellModel extends ItemSimpleCellBaseModel {

    private UserInfoDataEntity userInfoData;

    private final int sourceType;

    private boolean fromSearch;

    private String searchKey;

    public UserInfoDataEntity getUserInfoData() {
        return userInfoData;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * This constructor sets sourceType to -1 and leaves searchKey null, whereas the two-argument
     * form sets searchKey to an empty string.
     */
    public ItemSimpleCellModel(UserInfoDataEntity userInfoData) {
        super(SimpleItemType.NORMAL);
        this.userInfoData = userInfoData;
        this.sourceType = -1;
    }

    public ItemSimpleCellModel(UserInfoDataEntity userInfoData, int sourceType) {
        // Delegates with an empty search key, so searchKey is not null on this path.
        this(userInfoData, sourceType, "");
    }

    public ItemSimpleCellModel(UserInfoDataEntity userInfoData, int sourceType, String searchKey) {
        super(SimpleItemType.NORMAL);
        this.userInfoData = userInfoData;
        this.sourceType =sourceType;
        this.searchKey = searchKey;
    }
}
