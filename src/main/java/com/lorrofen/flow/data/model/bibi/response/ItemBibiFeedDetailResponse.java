/*
 * Pairs one BibiFeedEntity with a BibiCommentInfo block under one data object; that block holds a
 * comment count, a comment list, two long values, an edit flag and a BibiUserInfo.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiCommentEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;

import java.util.List;

import lombok.Data;

@Data
public class ItemBibiFeedDetailResponse extends CommonResponse{

    private ItemBibiFeedDetailData data;

    @Data
    public static class ItemBibiFeedDetailData {
        private BibiFeedEntity feed;
        private BibiCommentInfo commentInfo;
    }

    @Data
    public static class BibiCommentInfo {
        /**
         * commentNum is stored apart from commentList, so nothing makes it equal the list's size;
         * the primitive fields here default to 0 or false when unset.
         */
        private int commentNum;
        private long next;
        private long preNext;
        private boolean userEditEnable;
        private List<BibiCommentEntity> commentList;
        private BibiUserInfo beepFeedUser;
    }
}
