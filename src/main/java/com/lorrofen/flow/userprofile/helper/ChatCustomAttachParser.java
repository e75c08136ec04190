/*
 * Handles JSON for custom message attachments. init registers a new parser with the NIM message
 * service, and parse wraps each raw JSON string in a ChatCustomAttachment. packData builds the
 * outgoing JSON from a numeric type and optional object data.
 */
package com.lorrofen.flow.userprofile.helper;

import android.text.TextUtils;

import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

public class ChatCustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(
                new ChatCustomAttachParser());
    }

    @Override
    public MsgAttachment parse(String json) {
        return new ChatCustomAttachment(json);
    }

    public static String packData(int type, String data) {
        // Stays empty if building the JSON fails, so callers get an empty string rather than an
        // exception.
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put(KEY_TYPE, type);
            // Data is optional, but when present it must be a JSON object string. For example,
            // type 3 with {"a":1} gives an object with type 3 and that data; a non-object string
            // throws and the result stays empty.
            if (!TextUtils.isEmpty(data)) {
                object.put(KEY_DATA, new JSONObject(data));
            }
            result = object.toString();
        } catch (Exception e) {
            // malformed data yields an empty string
        }
        return result;
    }
}
