/*
 * Last step of the mention pipeline: turns each FormattedRange whose formatter is a TagCovert into
 * an AtFriendInfo holding the tagged user's id and name.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;

import rx.functions.Func1;

final class ToAtFriendInfoMapper implements Func1 {
  private static final ToAtFriendInfoMapper instance = new ToAtFriendInfoMapper();

  private ToAtFriendInfoMapper() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(final Object _formattedRange) {
    final FormattedRange formattedRange = (FormattedRange) _formattedRange;
    final CommentAtFriendTag commentAtFriendTag = ((CommentAtFriendTag.TagCovert) formattedRange.getFormatter()).getAtFriendTag();
    // The name passes through ResourceUtils.toStringSafe before it is stored, while the user id is
    // copied as read.
    return new ItemPrepareSendFeedData.AtFriendInfo(commentAtFriendTag.getTouchUserId(), ResourceUtils.toStringSafe(commentAtFriendTag.getAtFriendName()));

  }
}
