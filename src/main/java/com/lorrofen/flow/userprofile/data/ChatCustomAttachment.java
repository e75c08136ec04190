/*
 * Wraps a custom chat message attachment for the NIM messaging SDK. The constructor parses a JSON
 * string holding an integer type and a nested data string, keeps the raw data string, and decodes
 * it with Gson into ChatAttachmentData, copying the outer type into it. toJson rebuilds the
 * payload from the stored type and raw string, so the decoded object is never what gets sent.
 */
package com.lorrofen.flow.userprofile.data;

import com.google.gson.JsonSyntaxException;
import com.lorrofen.flow.common.json.Exclude;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.userprofile.helper.ChatCustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCustomAttachment implements MsgAttachment {

    private int type;
    private String dataJson;
    private ChatAttachmentData chatAttachmentData;

    public ChatAttachmentData getChatAttachmentData() {
        return chatAttachmentData;
    }

    public int getType() {
        return type;
    }

    public String getDataJson() {
        return dataJson;
    }

    /**
     * Parse failures are printed and swallowed, leaving fields as far as they got. A malformed
     * outer string leaves type 0 and both data fields null, while malformed inner data keeps type
     * and dataJson but leaves chatAttachmentData null.
     */
    public ChatCustomAttachment(String jsonStr) {

        try {
            JSONObject jsonData = new JSONObject(jsonStr);
            // Missing keys do not throw: optInt gives 0 and optString gives an empty string.
            type = jsonData.optInt("type");
            dataJson = jsonData.optString("data");
            chatAttachmentData = JsonUtils.getPlainGson().fromJson(dataJson, ChatAttachmentData.class);

            if (chatAttachmentData != null) {
                // The type is not read from the data JSON here, so it is filled in from the outer
                // object after decoding.
                chatAttachmentData.setType(type);
            }

        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, and the output comes from type and dataJson as received, so
        // changes made to chatAttachmentData are not reflected.
        return ChatCustomAttachParser.packData(type, dataJson);
    }

    /**
     * 自定义消息附件内容
     */
    @Data
    public static class ChatAttachmentData implements Serializable {

        @Exclude
        private int type;

        /**
         * 消息文字内容
         */
        private String content;

        /**
         * 图片key
         */
        private String imageKey;


        /**
         * 图片bucket
         */
        private int imageBucket;

        /**
         * flow应用内跳转schema
         */
        private String flowSchema;


        /**
         * 图片宽度
         */
        private int imageWidth;

        /**
         * 图片高度
         */
        private int imageHeight;


        /**
         *  自定义消息附件类型
         */
        public enum CustomMessageType {

            /**
             * 包含文本内容
             */
            WITH_LINK(1),

            /**
             * 包含图片及文本内容
             */
            WITH_IMAGE(2),

            /**
             * 查看谁喜欢了你
             */
            LOOK_FRIEND_LIKE(3);

            private int type;

            public int getType() {
                return type;
            }

            CustomMessageType(int type) {
                this.type = type;
            }

            /**
             * A linear scan over the three constants that returns null for any value other than 1,
             * 2 or 3, so callers must handle null.
             */
            public static CustomMessageType get(int value) {
                for (CustomMessageType type : values()) {
                    if (type.getType() == value) {
                        return type;
                    }
                }
                return null;
            }
        }

    }

}
