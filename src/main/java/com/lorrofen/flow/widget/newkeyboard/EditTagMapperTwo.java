package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

import rx.functions.Func1;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData.AtFriendInfo;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * Single shared stateless instance; input must be a FormattedRange or the cast throws
 * ClassCastException.
 */
final class EditTagMapperTwo implements Func1 {
    private static final EditTagMapperTwo INSTANCE = new EditTagMapperTwo();

    private EditTagMapperTwo() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        FormattedRange tagRange = (FormattedRange) obj;
        CommentAtFriendTag atFriendTag = ((CommentAtFriendTag.TagCovert) tagRange.getFormatter()).getAtFriendTag();
        return new AtFriendInfo(atFriendTag.getTouchUserId(), ResourceUtils.toStringSafe(atFriendTag.getAtFriendName()));
    }
}
