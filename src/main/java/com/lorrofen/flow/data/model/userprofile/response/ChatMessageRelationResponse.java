/*
 * A response that adds to CommonResponse a list of per-user chat relation entries. Each entry has
 * a session id, two flags, a tag text and a nested person summary that carries VIP fields.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * Equality compares only data and ignores inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ChatMessageRelationResponse extends CommonResponse {

    private ChatMessageRelationData data;

    @Data
    @EqualsAndHashCode
    public static class ChatMessageRelationData {

        private List<ChatRelation> userRelations;
    }

    @Data
    @EqualsAndHashCode
    public static class ChatRelation {
        private String sessionId;
        private boolean stranger;
        private boolean relationCampus;

        private SimplePersonDetail simplePersonDetail;
        private String tagDesc;
    }

    @Data
    @EqualsAndHashCode
    public static class SimplePersonDetail {
        private long userId;
        private String nikeName;
        private String avatarPath;
        private int vipFlag;
        private int vipLv;

        /**
         * VIP status comes from vipLv alone and is true only when it equals 1; vipFlag is never
         * read, so vipLv 2 gives false.
         */
        public boolean isVipUser() {
            return vipLv == 1;
        }
    }
}
