/*
 * Looks up each child of a FeedBottomView by resource id through a ButterKnife Finder and stores
 * it in the target's package-visible field, and clears the same fields on unbind. bind and unbind
 * cover the same nine fields, so a field added to the view needs an entry in both. The text passed
 * with each lookup names the field in the error that findRequiredView raises when the id is
 * missing from the inflated layout.
 */
package com.lorrofen.flow.feed.video.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedBottomView$$ViewBinder<T extends FeedBottomView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used at once by the following cast
        // or assignment.
        View view;
        view = finder.findRequiredView(source, R.id.text_bottom_input_button, "field 'textInputButton'");
        // castView converts the found View to the field's declared type, so a layout element of
        // the wrong class fails here at bind time, not later at use.
        target.textInputButton = finder.castView(view, R.id.text_bottom_input_button, "field 'textInputButton'");
        view = finder.findRequiredView(source, R.id.text_feed_like_count, "field 'textFeedLikeCount'");
        target.textFeedLikeCount = finder.castView(view, R.id.text_feed_like_count, "field 'textFeedLikeCount'");
        view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageUserAvatar'");
        target.imageUserAvatar = finder.castView(view, R.id.image_avatar, "field 'imageUserAvatar'");
        view = finder.findRequiredView(source, R.id.text_feed_comment_count, "field 'textFeedCommentCount'");
        target.textFeedCommentCount = finder.castView(view, R.id.text_feed_comment_count, "field 'textFeedCommentCount'");
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.view_driver_line, "field 'viewDriverLine'");
        // The divider field is declared as a plain View, so no cast step is needed.
        target.viewDriverLine = view;
        view = finder.findRequiredView(source, R.id.image_share_zoom, "field 'zoomFlowImageView'");
        target.zoomFlowImageView = finder.castView(view, R.id.image_share_zoom, "field 'zoomFlowImageView'");
        view = finder.findRequiredView(source, R.id.text_share_zoom, "field 'zoomTextShare'");
        target.zoomTextShare = finder.castView(view, R.id.text_share_zoom, "field 'zoomTextShare'");
        view = finder.findRequiredView(source, R.id.layout_dynamic_icon, "field 'linearLayoutDynamic'");
        target.linearLayoutDynamic = finder.castView(view, R.id.layout_dynamic_icon, "field 'linearLayoutDynamic'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops this target's references to the inflated views; any getter
        // called afterwards returns null.
        target.textInputButton = null;
        target.textFeedLikeCount = null;
        target.imageUserAvatar = null;
        target.textFeedCommentCount = null;
        target.linearLayout = null;
        target.viewDriverLine = null;
        target.zoomFlowImageView = null;
        target.zoomTextShare = null;
        target.linearLayoutDynamic = null;
    }
}
