/*
 * Maps the "chat_msg_list" host to ChatHistoryPageActivity through HostSchemaHandler and does no
 * handling of its own.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.schema.handler.HostSchemaHandler;
import com.lorrofen.flow.userprofile.activity.ChatHistoryPageActivity;

/**
 * 聊天信息页
 */

public class ChatMsgListSchemaHandler extends HostSchemaHandler {
    public ChatMsgListSchemaHandler() {
        super("chat_msg_list", ChatHistoryPageActivity.class);
    }
}
