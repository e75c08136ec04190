/*
 * Request that sends a user's list of operation card entries. @Getter exposes both fields
 * read-only. The list reference is stored as passed, so later changes by the caller show through.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Getter
public class LookFriendsOptCardRequest extends CommonRequest {

    private long userId;
    private List<ItemOptCardData> optCardList;

    public LookFriendsOptCardRequest(long userId, List<ItemOptCardData> optCardList) {
        this.userId = userId;
        this.optCardList = optCardList;
    }

    @Data
    public static class ItemOptCardData {
        private long nextUserId;
        private long recoUserId;
        private int type;
        private String desc;
        private String recoLogInfo;

    }
}
