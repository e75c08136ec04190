/*
 * Carries a list of ItemStarRankDetailEntity items returned by getOnLineUsers; the list is stored
 * by reference and may be null.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;

import java.util.List;

public class RefreshSubRankEvent {

    private List<ItemStarRankDetailEntity> onLineUsers;

    public List<ItemStarRankDetailEntity> getOnLineUsers() {
        return onLineUsers;
    }

    public RefreshSubRankEvent(List<ItemStarRankDetailEntity> onLineUsers) {
        this.onLineUsers = onLineUsers;
    }
}
