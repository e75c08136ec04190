/*
 * Models an @-mention of a friend as a formatted-text tag. The displayed text and the formatter's
 * output are both "@" plus the name plus a space, drawn in the mid-blue color resource.
 */
package com.lorrofen.flow.tool.data;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.HashTagItem;

import java.io.Serializable;

/**
 * 用户的@好友
 */
public class AtFriendTag implements HashTagItem, Serializable{
    private final CharSequence atFriendName;

    public CharSequence getAtFriendName() {
        return atFriendName;
    }

    public AtFriendTag(final CharSequence atFriendName) {
        this.atFriendName = atFriendName;
    }

    @Override
    public CharSequence charSequence() {
        // The trailing space ends the mention, so the name "Ann" becomes "@Ann ".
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

    /**
     * Rebuilds the same text from the tag's getter, so the formatted range always matches
     * charSequence().
     */
    private static class TagCovert implements FormattedRange.Formatter {

        private AtFriendTag atFriendTag;

        TagCovert(AtFriendTag atFriendTag) {
            this.atFriendTag = atFriendTag;
        }

        @Override
        public CharSequence formatCharSequence() {
            return "@" + atFriendTag.getAtFriendName() + " ";
        }
    }

}
