/*
 * A LinearLayout row for one comment, holding the avatar, comment text, time, like and delete
 * views among others. onFinishInflate binds all thirteen fields by id, and the public getters give
 * them to whatever code fills the row.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

/**
 * 评论列表item
 */
public class ItemCommentView extends LinearLayout implements ViewProvider {

    /**
     * Every getter returns the bound child, or null if the row was built in code and never
     * inflated, since binding happens only in onFinishInflate.
     */
    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public TextView getTextCommentContent() {
        return textCommentContent;
    }

    public TextView getTextCommentTime() {
        return textCommentTime;
    }

    public TextView getTextCommentUsers() {
        return textCommentUsers;
    }

    public View getViewDividerLine() {
        return viewDividerLine;
    }

    /**
     * Returns a LinearLayout although the name starts with rl; casting it to RelativeLayout would
     * throw.
     */
    public LinearLayout getRlCommentLike() {
        return rlCommentLike;
    }

    public ImageView getImageCommentLike() {
        return imageCommentLike;
    }

    public LinearLayout getContainerCommentTime() {
        return containerCommentTime;
    }

    public TextView getTextDeleteComment() {
        return textDeleteComment;
    }

    public RelativeLayout getLayoutAvatarView() {
        return layoutAvatarView;
    }

    public TextView getTextLikeBibiCommentNum() {
        return textLikeBibiCommentNum;
    }

    public TextView getTextLikeCommentNum() {
        return textLikeCommentNum;
    }

    /**
     * Fields stay package-private so the binder in this package can assign them directly; making
     * them private would break binding.
     */
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    @Bind(R.id.image_has_v)
    ImageView imageHasV;
    @Bind(R.id.text_comment_content)
    TextView textCommentContent;
    @Bind(R.id.text_comment_time)
    TextView textCommentTime;
    @Bind(R.id.text_comment_users)
    TextView textCommentUsers;
    @Bind(R.id.view_divider_line)
    View viewDividerLine;
    @Bind(R.id.rl_comment_like)
    LinearLayout rlCommentLike;
    @Bind(R.id.image_comment_like)
    ImageView imageCommentLike;
    @Bind(R.id.container_comment_time)
    LinearLayout containerCommentTime;
    @Bind(R.id.text_delete_comment)
    TextView textDeleteComment;
    @Bind(R.id.layout_avatar_view)
    RelativeLayout layoutAvatarView;
    @Bind(R.id.text_like_bibi_comment_num)
    TextView textLikeBibiCommentNum;
    @Bind(R.id.text_like_comment_num)
    TextView textLikeCommentNum;

    /**
     * Constructing the row with new skips onFinishInflate, so its fields remain null; the row must
     * be inflated from a layout to be usable.
     */
    public ItemCommentView(Context context) {
        super(context);
    }

    public ItemCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds this view to itself after its children exist; each id must be present in the
        // layout or binding fails.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
