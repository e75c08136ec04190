/*
 * Serializable model for the find-friends main page, holding a list of card data set once in the
 * constructor.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 找朋友主页model
 */
public class LookForFriendsMainModel implements Serializable {

    /**
     * The caller's list is kept by reference, not copied, and has no setter.
     */
    private List<LookFriendsCardResponse.ItemCardData> dataList;
    public LookForFriendsMainModel(List<LookFriendsCardResponse.ItemCardData> dataList) {
        this.dataList = dataList;
    }

    public List<LookFriendsCardResponse.ItemCardData> getDataList() {
        return dataList;
    }
}
