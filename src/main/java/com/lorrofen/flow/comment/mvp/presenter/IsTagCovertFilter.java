/*
 * Filter that runs after CastToEditTagFunc and keeps a FormattedRange only when its formatter is a
 * CommentAtFriendTag.TagCovert, so ToAtFriendInfoMapper can cast that formatter.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;

import rx.functions.Func1;

final class IsTagCovertFilter implements Func1 {
  private static final IsTagCovertFilter instance = new IsTagCovertFilter();

  private IsTagCovertFilter() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(final Object _formattedRange) {
    FormattedRange formattedRange = (FormattedRange) _formattedRange;
    return formattedRange.getFormatter() instanceof CommentAtFriendTag.TagCovert;
  }
}
