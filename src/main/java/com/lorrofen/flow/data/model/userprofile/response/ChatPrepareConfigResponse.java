/*
 * Response body for the pre-chat configuration call: the common response fields plus a nested data
 * object of block, relation and push settings, with two accessors that turn integer codes into
 * booleans.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * 聊天之前请求配置接口
 */
@Data
public class ChatPrepareConfigResponse extends CommonResponse {
    private ChatPrepareConfigData data;

    @Data
    public static class ChatPrepareConfigData {
        //是否已经把远端IM拉入黑名单
        private boolean blackRemote;
        //是否被远端IM拉黑名单
        private boolean blackedByRemote;
        //远端IM是否允许聊天
        private int accostStatus;
        //是否被全局拉黑
        private int globalBlack;
        private String remoteImId;
        private String userImId;
        private boolean strangeRelation;
        private int remoteAccostedPushCount;
        private int followRelation;
        private int pushImType;
        private int systemBlackUser;
        private boolean relationCampus;
        private String sticky;
        private String tagDesc;
        /**
         * Any nonzero pushImType, negative values included, enables chat push; only 0 disables it.
         */
        public boolean isEnableChatPush() {
            return pushImType != 0;
        }
        /**
         * Only the value 1 marks a system-blocked user; 0, 2 or any other value gives false.
         */
        public boolean isSystemBlackUser() {
            return systemBlackUser == 1 ? true : false;
        }
    }
}
