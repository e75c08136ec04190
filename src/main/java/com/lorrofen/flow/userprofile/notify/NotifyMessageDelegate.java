package com.lorrofen.flow.userprofile.notify;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

/**
 * Keeps which notifications are still unread for the notice list; a row that was opened is
 * taken out.
 */
public interface NotifyMessageDelegate {

    void deleteMessage(NotifyMessageResponse.ItemMessageData data);
}
