/*
 * Wires the seven child views of an ItemMessageReplyView to its fields and clears them again. bind
 * looks up each view by id in the given source and casts it to the field's declared type, and
 * unbind sets every one of those fields back to null. ButterKnife picks this class by its name and
 * calls it from ButterKnife.bind on the target.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemMessageReplyView$$ViewBinder<T extends ItemMessageReplyView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout missing one of these ids fails right here. The
        // string passed in names the field, so that failure points at the field and not just at a
        // raw id.
        target.imageUserAvatar = (FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'"), R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.imageHasV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
        target.textMain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_main, "field 'textMain'"), R.id.text_main, "field 'textMain'");
        target.textSubMain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_sub_main, "field 'textSubMain'"), R.id.text_sub_main, "field 'textSubMain'");
        target.textReplyContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_reply_content, "field 'textReplyContent'"), R.id.text_reply_content, "field 'textReplyContent'");
        target.textSubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_subtext, "field 'textSubtext'"), R.id.text_subtext, "field 'textSubtext'");
        target.imageFeedPicture = (FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_feed_picture, "field 'imageFeedPicture'"), R.id.image_feed_picture, "field 'imageFeedPicture'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the matching getters on the target return null until bind runs again.
        target.imageUserAvatar = null;
        target.imageHasV = null;
        target.textMain = null;
        target.textSubMain = null;
        target.textReplyContent = null;
        target.textSubtext = null;
        target.imageFeedPicture = null;
    }
}
