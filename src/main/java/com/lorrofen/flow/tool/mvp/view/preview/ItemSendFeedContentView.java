/*
 * A LinearLayout that holds a set of editing widgets: two MentionEditTexts, a preview image, tag
 * and tip texts, a state text with a regenerate text and progress bar, and a cover button, each
 * handed out through a getter. ButterKnife fills the fields in onFinishInflate once the XML
 * children exist, so an instance built with a constructor alone and never inflated from
 * item_send_feed_content_view keeps every getter returning null. inflate creates the view from
 * that layout under a parent, and getView exposes it through ViewProvider.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.tool.mvp.view.FeedMoreFilterPreview;

public class ItemSendFeedContentView extends LinearLayout implements ViewProvider {

    @Bind(R.id.edit_send_feed_content)
    MentionEditText editSendFeedContent;
    @Bind(R.id.edit_feed_title)
    MentionEditText editFeedTitle;
    @Bind(R.id.image_feed_preview)
    FlowImageView imageFeedPreview;
    @Bind(R.id.text_topic_hash_tag)
    TextView textTopicHashTag;
    @Bind(R.id.text_at_friend_hash_tag)
    TextView textAtFriendHashTag;
    @Bind(R.id.image_feed_has_video)
    ImageView imageVideoTag;
    @Bind(R.id.image_feed_more_pic)
    ImageView imageMorePicTag;
    @Bind(R.id.text_title_limit_tip)
    TextView textTitleLimitTip;
    @Bind(R.id.feed_picture_edit_preview)
    FeedMoreFilterPreview feedMoreFilterPreview;
    @Bind(R.id.layout_no_picture)
    View layoutNoPicture;

    @Bind(R.id.tv_generate_state)
    TextView tvGenerateState;
    @Bind(R.id.tv_regenerate)
    TextView tvRegenerate;
    @Bind(R.id.generate_progressbar)
    ProgressBar generateProgressbar;

    @Bind(R.id.button_choose_cover)
    View buttonChooseCover;

    /**
     * This getter and the ones after it return the bound field as it is, with no check, so they
     * give null before onFinishInflate has run or after unbind.
     */
    public FlowImageView getImageFeedPreview() {
        return imageFeedPreview;
    }

    public MentionEditText getEditSendFeedContent() {
        return editSendFeedContent;
    }

    public MentionEditText getEditFeedTitle() {
        return editFeedTitle;
    }

    public TextView getTextTopicHashTag() {
        return textTopicHashTag;
    }

    public TextView getTextAtFriendHashTag() {
        return textAtFriendHashTag;
    }

    public ImageView getImageVideoTag() {
        return imageVideoTag;
    }

    public ImageView getImageMorePicTag() {
        return imageMorePicTag;
    }

    public TextView getTextTitleLimitTip() {
        return textTitleLimitTip;
    }

    public FeedMoreFilterPreview getFeedMoreFilterPreview() {
        return feedMoreFilterPreview;
    }

    public View getLayoutNoPicture() {
        return layoutNoPicture;
    }

    public TextView getTvGenerateState() {
        return tvGenerateState;
    }

    public TextView getTvRegenerate() {
        return tvRegenerate;
    }

    public ProgressBar getGenerateProgressbar() {
        return generateProgressbar;
    }

    public View getButtonChooseCover() {
        return buttonChooseCover;
    }

    /**
     * The one-argument constructor chains with null attrs and the two-argument one with
     * defStyleAttr 0, so all three end in the LinearLayout three-argument constructor, and none of
     * them binds fields.
     */
    public ItemSendFeedContentView(Context context) {
        this(context, null);
    }

    public ItemSendFeedContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSendFeedContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root element of item_send_feed_content_view to be this class; any
     * other root type throws ClassCastException here.
     */
    public static ItemSendFeedContentView inflate(ViewGroup parent) {
        return (ItemSendFeedContentView) ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_content_view);
    }

    /**
     * Binding here rather than in a constructor matters because children declared in XML are added
     * only after construction. super runs first, then ButterKnife.bind uses this view as both the
     * target and the source, searching its own hierarchy by id.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this same instance, so the ViewProvider view and the item are one object.
     */
    @Override
    public View getView() {
        return this;
    }
}
