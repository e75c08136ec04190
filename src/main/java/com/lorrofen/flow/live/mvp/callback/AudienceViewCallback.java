package com.lorrofen.flow.live.mvp.callback;

/**
 * What the audience bottom bar asks of its screen: a like heart, sharing the room, and hiding the
 * message list while the keyboard or emoji panel is open.
 */
public interface AudienceViewCallback {

    void playHeartAnimation();

    void shareLive();

    void setMessageViewHidden(boolean hidden);
}
