/*
 * Adds no fields or behaviour beyond what CommonRequest already provides.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class CommentEmojiRequest extends CommonRequest {

    public CommentEmojiRequest() {
    }
}
