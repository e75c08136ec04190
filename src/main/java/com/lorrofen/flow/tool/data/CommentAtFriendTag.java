/*
 * Models an @-mention inside a comment, like AtFriendTag but also carrying the mentioned user's
 * id. The text and formatter output are "@" plus the name plus a space in mid-blue, and the
 * formatter is public and exposes its tag so code holding only the formatter can recover the id.
 */
package com.lorrofen.flow.tool.data;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.HashTagItem;

import java.io.Serializable;

/**
 * 评论中的@好友
 */
public class CommentAtFriendTag implements HashTagItem, Serializable {

    /**
     * Id of the mentioned user; it never appears in the displayed text.
     */
    private final long touchUserId;

    private final CharSequence atFriendName;

    public long getTouchUserId() {
        return touchUserId;
    }

    public CharSequence getAtFriendName() {
        return atFriendName;
    }

    public CommentAtFriendTag(final long touchUserId, final CharSequence atFriendName) {
        this.touchUserId = touchUserId;
        this.atFriendName = atFriendName;
    }

    @Override
    public CharSequence charSequence() {
        // The trailing space ends the mention, so "Ann" yields "@Ann ".
        return "@" + atFriendName + " ";
    }

    @Override
    public FormattedRange.Formatter formatData() {
        return new TagCovert(this);
    }

    @Override
    public int color() {
        return ResourceUtils.getColor(R.color.mid_blue);
    }

    public static class TagCovert implements FormattedRange.Formatter {

        private CommentAtFriendTag atFriendTag;

        /**
         * Gives access to the tag, and with it the user id, from a formatter found in formatted
         * text.
         */
        public CommentAtFriendTag getAtFriendTag() {
            return atFriendTag;
        }

        TagCovert(CommentAtFriendTag atFriendTag) {
            this.atFriendTag = atFriendTag;
        }

        @Override
        public CharSequence formatCharSequence() {
            return "@" + atFriendTag.getAtFriendName() + " ";
        }

    }
}
