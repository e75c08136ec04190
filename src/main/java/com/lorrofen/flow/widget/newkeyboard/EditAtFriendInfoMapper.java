package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

import rx.functions.Func1;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData.AtFriendInfo;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * Maps an at-friend tag range to its AtFriendInfo. Single shared stateless instance; input must be
 * a FormattedRange with a TagCovert formatter or the cast throws ClassCastException.
 */
final class EditAtFriendInfoMapper implements Func1 {
    private static final EditAtFriendInfoMapper INSTANCE = new EditAtFriendInfoMapper();

    private EditAtFriendInfoMapper() {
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
