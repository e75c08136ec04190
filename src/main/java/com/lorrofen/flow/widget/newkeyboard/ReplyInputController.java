/*
 * Contract for entering and leaving reply mode on a comment input and for checking whether the
 * input holds text.
 */
package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.listener.SendFeedListener;

public interface ReplyInputController {

    void setReplyTarget(boolean isOpenReplyMessage, long replyCommentId, String replayName,
                        SendFeedListener sendFeedListener);

    boolean isInputEmpty();

    void clearReplyTarget();
}
