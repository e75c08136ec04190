/*
 * Settings for the comment input bar. showAtFriendTag starts true, so the @ icon is shown unless a
 * caller turns it off.
 */
package com.lorrofen.flow.comment.mvp.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SendCommentBottomModel implements Serializable {
    private boolean showAtFriendTag = true;
}
