/*
 * Binds one second-level comment to a recycler row and handles its deletion. bindViewHolder fills
 * the shared widgets through one chained BaseViewHolder call, then adds spans to the content and
 * user lines, requests the avatar, and for school bibi rows finally overrides the layout and like
 * widgets set earlier. Deletion flows from the row's delete text through DeleteClickListener to
 * showDeleteDialog, and from the confirm path through onDeleteConfirmed to deleteComment.
 * Rendering names writes substitute labels back onto the entity, so binding a row changes the
 * entity it shows.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.view.SpanClickMovementMethod;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.LinkedList;

public class Level2CommentHelper3 {
    /**
     * Told the request finished after deleting a comment whose id is non-empty.
     */
    private final CommentController commentActionListener;
    /**
     * Held by reference and handed to CommentActions.removeComment with the adapter and feedId on
     * each deletion.
     */
    private final LinkedList<String> commentIds;
    private final String feedId;
    private final Activity activity;
    /**
     * Serves both as the removal target and as the source of the feed and bibi owner data that
     * decide the author labels.
     */
    private final FeedCommentAdapter adapter;

    public Level2CommentHelper3(CommentController commentActionListener, FeedCommentAdapter adapter,
                                LinkedList<String> commentIds, String feedId, Activity activity) {
        this.commentActionListener = commentActionListener;
        this.commentIds = commentIds;
        this.feedId = feedId;
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Order matters: the chained setters run first, the like-count color check then reads the
     * visibility they set, and bindLikeState runs last so its school bibi overrides are not
     * undone.
     */
    public void bindViewHolder(BaseViewHolder helper, ItemCommentLevel2Model level2CommentEntity) {
        final ItemLevel2CommentEntity commentEntity = level2CommentEntity.getLevel2CommentEntity();
        // A comment whose status maps to SENDING gets the sending text instead of a time, and its
        // like button is made invisible.
        boolean isSameUser = CommentMessageStatus.get(commentEntity.getCommentStatus()) == CommentMessageStatus.SENDING;
        // The last underscore-separated segment of the comment id is parsed as a number and
        // formatted against the current time; an unparsable id gives 0.
        final String timeText = TimeUtils.formatTime(parseLastSegmentId(commentEntity.getCommentId()), System.currentTimeMillis());
        final int likeTotal = getLikeTotal(commentEntity);
        final String likeTimeText = buildTimeText(commentEntity, level2CommentEntity.isShowCommentTimestamp(), timeText, likeTotal);
        // Holds a resolved color value rather than a resource id, which is what setBackgroundColor
        // takes.
        final int backgroundRes = ResourceUtils.getColor(commentEntity.isLightCell() ? R.color.light_cell : R.color.transparent);
        // In BaseViewHolder, setGone with true shows a view and with false makes it GONE, while
        // setVisible with false makes it INVISIBLE so it keeps its space; so a zero like count
        // hides the count, an empty time text hides the whole time container, and the official tag
        // shows when either the VIP or the official flag equals 1.
        helper.addOnClickListener(R.id.layout_comment_root_view)
                .addOnClickListener(R.id.image_level2_comment_avatar_view)
                .addOnClickListener(R.id.text_comment_content)
                .addOnLongClickListener(R.id.layout_comment_root_view)
                .addOnLongClickListener(R.id.text_comment_content)
                .addOnClickListener(R.id.rl_comment_like)
                .setImageResource(R.id.image_level2_comment_like,
                        (commentEntity.getCommentLikeDetail() != null && commentEntity.getCommentLikeDetail().isCommentLikeFlag())
                                ? R.drawable.icon_comment_like : R.drawable.icon_comment_unlike)
                .setBackgroundColor(R.id.layout_comment_root_view, backgroundRes)
                .setText(R.id.text_comment_users, commentEntity.getNickName())//设置用户昵称
                .setText(R.id.text_comment_content, commentEntity.getContent())//设置内容
                .setText(R.id.text_comment_time, likeTimeText)
                .setText(R.id.text_level2_like_comment_num, likeTotal == 0 ? "" : FormatUtils.formatCount(likeTotal))
                .setGone(R.id.text_level2_like_comment_num, likeTotal > 0)
                .setVisible(R.id.rl_comment_like, !isSameUser)
                .setGone(R.id.container_comment_time, ObjectUtils.isNotEmpty(likeTimeText))
                .setGone(R.id.level2_text_official_flag, commentEntity.getUserVipFlag() == 1 || commentEntity.getUserOfficialFlag() == 1);
        // Reads the visibility the chain just set, so a color is applied only when likeTotal is
        // above 0: the highlight color for comments the user liked, grey otherwise.
        TextView textLikeNum = helper.getView(R.id.text_level2_like_comment_num);
        if (textLikeNum != null && textLikeNum.getVisibility() == View.VISIBLE) {
            boolean commentLikeFlagState = commentEntity.getCommentLikeDetail() != null
                    && commentEntity.getCommentLikeDetail().isCommentLikeFlag();
            if (commentLikeFlagState) {
                textLikeNum.setTextColor(ResourceUtils.getColor(R.color.color_ff7132));
            } else {
                textLikeNum.setTextColor(ResourceUtils.getColor(R.color.slate_grey));
            }
        }
        TextView textContent = helper.getView(R.id.text_comment_content);
        bindContent(textContent, commentEntity);
        TextView textUser = helper.getView(R.id.text_comment_users);
        bindUserName(textUser, commentEntity, level2CommentEntity.isFromSchoolBibi());
        // The avatar path is resolved through OssManager, and the resulting path is loaded into
        // this holder's avatar view by AvatarLoadListener.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, commentEntity.getAvatarPath(), AvatarLoadListener.create(helper));
        // The delete text is shown only when timestamps are shown, but a click listener is
        // attached on every bind, replacing the one left from the row's previous comment.
        helper.getView(R.id.text_delete_comment).setVisibility(level2CommentEntity.isShowCommentTimestamp() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.text_delete_comment).setOnClickListener(DeleteClickListener.create(this, commentEntity));

        if (level2CommentEntity.isFromSchoolBibi()) {
            bindLikeState(helper, commentEntity);
        }
    }

    /**
     * Overrides the common binding for school bibi rows: the avatar becomes 26dp square, a
     * separate like count is formatted with the "W" argument, the like icons switch to the bibi
     * set, and the official tag and time container are hidden whatever the chain decided.
     */
    private void bindLikeState(BaseViewHolder helper, ItemLevel2CommentEntity commentEntity) {
        boolean commentLikeFlagState = commentEntity.getCommentLikeDetail() != null
                && commentEntity.getCommentLikeDetail().isCommentLikeFlag();

        LinearLayout.LayoutParams layoutParams;
        RelativeLayout avatarLayout = helper.getView(R.id.layout_avatar_view);
        // The cast requires the avatar layout's parent to be a LinearLayout; any other parent
        // throws ClassCastException here.
        layoutParams = (LinearLayout.LayoutParams) avatarLayout.getLayoutParams();
        layoutParams.width = ViewUtils.dpToPxFromApp(26.0F);
        layoutParams.height = ViewUtils.dpToPxFromApp(26.0F);
        avatarLayout.setLayoutParams(layoutParams);
        TextView textLikeNum = helper.getView(R.id.text_like_bibi_comment_num);
        textLikeNum.setVisibility(View.VISIBLE);
        int commentLikeTotal = commentEntity.getCommentLikeDetail() != null ? commentEntity.getCommentLikeDetail().getCommentLikeTotal() : 0;
        // A missing like detail or a zero total gives an empty string rather than "0".
        textLikeNum.setText(commentLikeTotal > 0 ? FormatUtils.formatCount(commentLikeTotal, "W") : "");
        textLikeNum.setTextColor(ResourceUtils.getColor(commentLikeFlagState ? R.color.dusty_orange : R.color.slate_grey));

        ((ImageView) helper.getView(R.id.image_level2_comment_like)).setImageResource(commentLikeFlagState ?
                R.drawable.icon_bibi_comment_like : R.drawable.icon_bibi_comment_unlike);
        helper.getView(R.id.level2_text_official_flag).setVisibility(View.GONE);
        helper.getView(R.id.container_comment_time).setVisibility(View.GONE);
    }

    /**
     * The positive button's listener is built from this helper and the entity to delete; the
     * cancel button gets no listener here.
     */
    final void showDeleteDialog(ItemLevel2CommentEntity level2CommentEntity) {
        new FlowAlertDialog.AlertDialogBuilder(activity).setCancelable2(false).setMessageRes(R.string.text_confirm_delete_this_comment)
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.confirm)
                .setPositiveListener(CommentConfirmListener.create(this, level2CommentEntity)).build().show();
    }

    /**
     * Static entry point whose dialog and action arguments are ignored; it only forwards the
     * entity to the helper's deleteComment.
     */
    static void onDeleteConfirmed(Level2CommentHelper3 helper, ItemLevel2CommentEntity level2CommentEntity, FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        helper.deleteComment(level2CommentEntity);
    }

    /**
     * Removal happens every time, but the controller is notified only when the comment has a
     * non-empty id.
     */
    final void deleteComment(ItemLevel2CommentEntity level2CommentEntity) {
        CommentActions.removeComment(adapter, level2CommentEntity, commentIds, feedId);
        if (ObjectUtils.isNotEmpty(level2CommentEntity.getCommentId())) {
            commentActionListener.onRequestFinished();
        }
    }

    /**
     * A null entity or a null like detail counts as zero likes.
     */
    private int getLikeTotal(ItemLevel2CommentEntity commentEntity) {
        return commentEntity != null && commentEntity.getCommentLikeDetail() != null ? commentEntity.getCommentLikeDetail().getCommentLikeTotal() : 0;
    }

    /**
     * Chooses the time-line text. A sending comment gets the sending string. With timestamps
     * shown, a comment by the current user that has likes gets time plus count, e.g. likeTotal 3
     * formats text_time_and_praise with timeText and 3, while any other comment gets just
     * timeText. Without timestamps, only that same case yields a count string; every other comment
     * yields an empty string, which the caller uses to hide the time container.
     */
    @NonNull
    private String buildTimeText(ItemLevel2CommentEntity commentEntity, boolean showCommentTimestamp, String timeText, int likeTotal) {
        final String likeTimeText;
        boolean isSameUser = CommentMessageStatus.get(commentEntity.getCommentStatus()) == CommentMessageStatus.SENDING;
        if (isSameUser) {
            likeTimeText = ResourceUtils.getString(R.string.text_sending_comment);
        } else {
            if (showCommentTimestamp) {
                // 展示时间，有点赞时附带点赞数
                boolean isPraised = isPraised(commentEntity);

                if (isPraised) {
                    likeTimeText = ResourceUtils.getFormattedString(R.string.text_time_and_praise, timeText, likeTotal);
                } else {
                    likeTimeText = timeText;
                }
            } else {
                // 只展示点赞数，无点赞时不展示
                boolean isPraised = isPraised(commentEntity);
                if (isPraised) {
                    likeTimeText = ResourceUtils.getFormattedString(R.string.text_comment_praise_count, likeTotal);
                } else {
                    likeTimeText = "";
                }
            }
        }
        return likeTimeText;
    }

    /**
     * Takes the text after the last underscore, e.g. "c_42" gives 42, and an id with no underscore
     * is parsed whole; any failure, such as a null, empty or non-numeric id, leaves the result at
     * 0.
     */
    private long parseLastSegmentId(String commentId) {
        long result = 0;
        try {
            String[] split = TextUtils.split(commentId, "_");
            result = Long.parseLong(split[split.length - 1]);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * True only when the comment has at least one like and ProfileHelper.isSelf matches its
     * author's user id.
     */
    private boolean isPraised(ItemLevel2CommentEntity commentEntity) {
        boolean isPraised = getLikeTotal(commentEntity) > 0 && ProfileHelper.isSelf(commentEntity.getUserId());
        return isPraised;
    }

    /**
     * A non-empty reply-to name switches to the reply format with two clickable names; otherwise
     * the plain format carries the nickname as the only clickable name.
     */
    private void bindUserName(TextView textUser, ItemLevel2CommentEntity commentEntity, boolean isFromSchoolBibi) {
        BibiFeedEntity bibiFeedData = adapter.getBibiFeed();
        boolean isReply = !TextUtils.isEmpty(commentEntity.getReplyToNickName());
        String contentText;
        if (isReply) {
            contentText = buildReplyText(commentEntity, bibiFeedData);
        } else {
            contentText = ResourceUtils.getFormattedString(R.string.text_comment_content, commentEntity.getNickName(), "");
        }
        SpannableStringBuilder spannableString = buildClickableText(isReply, contentText, commentEntity, isFromSchoolBibi);
        textUser.setText(spannableString);
        textUser.setMovementMethod(SpanClickMovementMethod.create());
    }

    private String buildReplyText(ItemLevel2CommentEntity commentEntity, BibiFeedEntity bibiFeedData) {
        String curNickName = commentEntity.getNickName();
        // The bibi feed's author gets the owner label; the feed-author check below runs second, so
        // when both ids match the commenter, the author label wins.
        if (bibiFeedData != null && bibiFeedData.getUserInfo() != null && bibiFeedData.getUserInfo().getUserId() == commentEntity.getUserId()) {
            curNickName = ResourceUtils.getString(R.string.text_owner);
        }
        if (adapter.getFeedData() != null && adapter.getFeedData().getUserId() == commentEntity.getUserId()) {
            curNickName = ResourceUtils.getString(R.string.text_author);
        }
        // Writing the label back makes it persist for later binds of this entity, and it is the
        // name the nickname span passes to the profile screen.
        commentEntity.setNickName(curNickName);
        String preNickName = resolveReplyToNickName(commentEntity);
        return ResourceUtils.getFormattedString(R.string.text_comment_reply_content, curNickName, preNickName, "");
    }

    private String resolveReplyToNickName(ItemLevel2CommentEntity commentEntity) {
        String nickName = commentEntity.getReplyToNickName();
        // The replied-to user is relabelled as author when that user wrote the feed, and the label
        // is stored on the entity in the same way as the nickname.
        if (adapter.getFeedData() != null && adapter.getFeedData().getUserId() == commentEntity.getReplyTo()) {
            nickName = ResourceUtils.getString(R.string.text_author);
        }
        commentEntity.setReplyToNickName(nickName);
        return nickName;
    }

    /**
     * Wraps the content so that at-friend spans built from the touched-user list can be layered
     * onto it.
     */
    private void bindContent(TextView view, ItemLevel2CommentEntity item) {
        String content = item.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString = FeedViewUtils.addAtFriendSpans(item.getTouchUserDetailList(), content, spannableString);
        view.setText(spannableString);
        view.setMovementMethod(SpanClickMovementMethod.create());
    }

    /**
     * Span ranges rely on the format strings placing the nickname at index 0 and, for replies, the
     * reply-to name exactly six characters after the nickname ends; for nickname "Ann" and
     * reply-to "Bob" the spans cover 0–3 and 9–12. A null nickname adds no spans, and in school
     * bibi rows the spans still style the names but clicks do nothing.
     */
    private SpannableStringBuilder buildClickableText(boolean isReply, String contentText,
                                                                  ItemLevel2CommentEntity commentEntity, boolean fromSchoolBibli) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentText);
        if (commentEntity.getNickName() != null) {
            if (!isReply) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 校园bibi场景下不跳转用户主页
                        if (!fromSchoolBibli) {
                            UserProfileActivity.startWithUserInfo(activity,
                                    commentEntity.getUserId(), commentEntity.getNickName(), commentEntity.getAvatarPath());
                        }
                    }

                    // Styling shared by every name span: dark color, bold, no underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.dark));
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(true);
                    }
                }, 0, commentEntity.getNickName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 校园bibi场景下不跳转用户主页
                        if (!fromSchoolBibli) {
                            UserProfileActivity.startWithUserInfo(activity,
                                    commentEntity.getUserId(), commentEntity.getNickName(), commentEntity.getAvatarPath());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.dark));
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(true);
                    }
                }, 0, commentEntity.getNickName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // Second span in reply mode, over the replied-to name.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 校园bibi场景下不跳转用户主页
                        if (!fromSchoolBibli) {
                            // Opens the profile with the reply-to id, name and avatar path rather
                            // than the commenter's.
                            UserProfileActivity.startWithUserInfo(activity,
                                    commentEntity.getReplyTo(), commentEntity.getReplyToNickName(), commentEntity.getReplyToAvatarPath());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.dark));
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(true);
                    }
                }, commentEntity.getNickName().length() + 6, commentEntity.getReplyToNickName().length() + commentEntity.getNickName().length() + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }

}
