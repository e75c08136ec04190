/*
 * Maps a mention range to the AtFriendInfo sent with a feed, reading the CommentAtFriendTag held
 * by its TagCovert formatter. One shared, stateless instance is reused in the getAtFriendInfos
 * pipeline, which must run AtFriendTagCheck first.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;

import rx.functions.Func1;

/**
 * RxJava mapper for MentionRangeManager tags — convert FormattedRange to ItemPrepareSendFeedData.AtFriendInfo.
 */
final class AtFriendTagConvert implements Func1<FormattedRange, ItemPrepareSendFeedData.AtFriendInfo> {

    private static final AtFriendTagConvert INSTANCE = new AtFriendTagConvert();

    private AtFriendTagConvert() {
    }

    public static Func1<FormattedRange, ItemPrepareSendFeedData.AtFriendInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemPrepareSendFeedData.AtFriendInfo call(FormattedRange formattedRange) {
        // The cast throws ClassCastException for any other formatter type, which is why the
        // TagCovert check must come before this mapper.
        final CommentAtFriendTag commentAtFriendTag = ((CommentAtFriendTag.TagCovert) formattedRange.getFormatter()).getAtFriendTag();
        // The user id is passed as is, while the name goes through ResourceUtils.toStringSafe
        // before the info is built.
        return new ItemPrepareSendFeedData.AtFriendInfo(
                commentAtFriendTag.getTouchUserId(),
                ResourceUtils.toStringSafe(commentAtFriendTag.getAtFriendName())
        );
    }
}
