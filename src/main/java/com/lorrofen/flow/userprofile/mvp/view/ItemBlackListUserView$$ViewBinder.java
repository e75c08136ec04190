/*
 * Wires the seven child views of an ItemBlackListUserView to its fields and later releases them.
 * bind pairs each id with its field: it requires the view under source, casts it to the field's
 * declared type and assigns it; unbind nulls the same seven fields so the target no longer holds
 * the child views.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemBlackListUserView$$ViewBinder<T extends ItemBlackListUserView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field in the quoted text; a view of
    // the wrong class makes castView throw in the same way.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = (FlowImageView) finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'");
    target.imageHasV = (ImageView) finder.castView(view, R.id.image_has_v, "field 'imageHasV'");
    view = finder.findRequiredView(source, R.id.text_main, "field 'textMain'");
    target.textMain = (TextView) finder.castView(view, R.id.text_main, "field 'textMain'");
    view = finder.findRequiredView(source, R.id.text_sub_main, "field 'textSubMain'");
    target.textSubMain = (TextView) finder.castView(view, R.id.text_sub_main, "field 'textSubMain'");
    view = finder.findRequiredView(source, R.id.text_reply_content, "field 'textReplyContent'");
    target.textReplyContent = (TextView) finder.castView(view, R.id.text_reply_content, "field 'textReplyContent'");
    view = finder.findRequiredView(source, R.id.text_subtext, "field 'textSubtext'");
    target.textSubtext = (TextView) finder.castView(view, R.id.text_subtext, "field 'textSubtext'");
    // The remove image is cast to ImageView, so the layout element with this id must be an
    // ImageView or a subclass of it.
    view = finder.findRequiredView(source, R.id.image_remove_black_list, "field 'imageRemoveBlackList'");
    target.imageRemoveBlackList = (ImageView) finder.castView(view, R.id.image_remove_black_list, "field 'imageRemoveBlackList'");
  }

  @Override
  public void unbind(T target) {
    target.imageUserAvatar = null;
    target.imageHasV = null;
    target.textMain = null;
    target.textSubMain = null;
    target.textReplyContent = null;
    target.textSubtext = null;
    target.imageRemoveBlackList = null;
  }
}
