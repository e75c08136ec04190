/*
 * Serializable comment record with its author, reply target, like state and nested replies.
 * SubsetComment holds a reply count, the long fields next, preNext and stopNext, and a list of
 * BibiCommentEntity, so threads can nest recursively.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BibiCommentEntity implements Serializable {

    private String commentId;
    private BibiUserInfo commentUser;
    private String content;
    private BibiLikeDetail likeDetail;
    private String parentCommentId;
    private BibiUserInfo replyToUser;
    private SubsetComment subsetComment;

    public boolean canEqual(Object o) {
        return o instanceof BibiCommentEntity;
    }

    @Data
    public static class SubsetComment implements Serializable {
        private int subCount;
        private long next;
        private long preNext;
        private long stopNext;
        private List<BibiCommentEntity> subsetList;

        public boolean canEqual(Object o) {
            return o instanceof SubsetComment;
        }
    }
}
