/*
 * Collects IM messages together with their session ids in two parallel lists. addMessage appends
 * to both, so index i of each list refers to the same message.
 */
package com.lorrofen.flow.userprofile.data;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class SessionMessageHolder {

    private List<String> sessionIds = new ArrayList<>();

    private List<IMMessage> messages = new ArrayList<>();

    public List<String> getSessionIds() {
        return sessionIds;
    }

    public List<IMMessage> getMessages() {
        return messages;
    }

    /**
     * Duplicates are kept. Because the getters return the live lists, changing one list from
     * outside breaks the index pairing.
     */
    public void addMessage(IMMessage message) {
        sessionIds.add(message.getSessionId());
        messages.add(message);
    }
}
