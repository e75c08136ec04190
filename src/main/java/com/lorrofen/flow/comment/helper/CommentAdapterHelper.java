/*
 * Fills one comment row from an ItemCommentDataModel and wires its clicks. bind overwrites the
 * shared itemView, feedData and pageType fields and then runs bindComment. bindComment sets the
 * badge, the name line through bindUserName and createUserSpan, and the content and time line
 * through bindContent and buildTimeText. It then requests the avatar URL, sets the background and
 * like area, and applies the bibi variant last. The name spans and the delete dialog read those
 * fields when clicked. The static onDeleteClick and onDeleteConfirmed take the helper and entity
 * that the delete and dialog listeners are built from, and lead through confirmDelete to
 * deleteComment.
 */
package com.lorrofen.flow.comment.helper;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.view.ItemCommentView;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.view.SpanClickMovementMethod;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

public class CommentAdapterHelper {

    /**
     * Supplies the feed used to spot the feed author's own comments, and the comment header helper
     * that performs deletion.
     */
    private FeedCommentAdapter adapter;
    private ItemFeedDataEntity feedData;
    private FeedPageType pageType;
    /**
     * Set by each bind and written by every bind step; the name spans and delete dialog read it
     * again when clicked, so it must be set before any of them runs.
     */
    ItemCommentView itemView;

    public CommentAdapterHelper(FeedCommentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Overwrites the three fields on every call before binding, so after several calls the helper
     * holds only the latest row's view, feed and page type.
     */
    public void bind(ItemCommentView itemCommentView, ItemCommentDataModel itemCommentDataModel, ItemFeedDataEntity feedData, FeedPageType pageType) {
        this.itemView = itemCommentView;
        this.feedData = feedData;
        this.pageType = pageType;
        final ItemCommentEntity itemCommentEntity = itemCommentDataModel.getItemComment();
        // A null comment leaves the view untouched. An exception part-way through binding is
        // swallowed, so the steps before it stay applied and the rest keep their earlier values.
        if (itemCommentEntity != null) {
            try {
                bindComment(itemCommentEntity, itemCommentDataModel);
            } catch (Exception e) {
                //解析异常统统丢弃
                e.printStackTrace();
            }
        }
    }

    private void bindComment(final ItemCommentEntity itemCommentEntity, final ItemCommentDataModel itemCommentDataModel) {
        // The V badge shows when either the VIP flag or the official flag equals exactly 1; any
        // other value, such as 2, hides it.
        boolean isVip = itemCommentEntity.getUserVipFlag() == 1 || itemCommentEntity.getUserOfficialFlag() == 1;
        itemView.getImageHasV().setVisibility(isVip ? View.VISIBLE : View.GONE);
        // Prefers a positive feed timestamp; otherwise the time comes from the last
        // underscore-separated part of the comment id, e.g. "x_42" gives 42, and an unparsable id
        // gives 0.
        long timestamp = itemCommentDataModel.getFeedTimestamp() > 0 ? itemCommentDataModel.getFeedTimestamp() : parseCommentId(itemCommentEntity.getCommentId());
        String timeText = TimeUtils.getTimeText(timestamp, System.currentTimeMillis());
        // School bibi rows make the name clicks inert; this step may also rewrite the entity's
        // nick name to the author label before the content is bound.
        bindUserName(itemCommentEntity, itemCommentDataModel.isFromSchoolBibi());
        bindContent(itemCommentEntity, buildTimeText(itemCommentDataModel, timeText), shouldShowTime(itemCommentDataModel), itemCommentDataModel);
        // loadAvatar
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemCommentEntity.getAvatarPath(), CommentAvatarUrlCallback.create(this));
        itemView.setBackgroundColor(ResourceUtils.getColor(itemCommentEntity.isLightCell() ? R.color.light_cell :
                R.color.transparent));
        itemView.getViewDividerLine().setVisibility(itemCommentDataModel.isCommentHeader() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the like area's space for header and still-sending
        // rows; only settled ordinary comments show it.
        itemView.getRlCommentLike().setVisibility(!itemCommentDataModel.isCommentHeader() && !itemCommentDataModel.isSending() ? View.VISIBLE : View.INVISIBLE);
        //评论点赞
        ItemCommentEntity.CommentLikeDetail commentLikeDetail = itemCommentEntity.getCommentLikeDetail();
        // A missing like detail counts as not liked and gets the grey unlike icon.
        boolean isCommentLike = commentLikeDetail != null && commentLikeDetail.isCommentLikeFlag();
        if (isCommentLike) {
            itemView.getImageCommentLike().setImageResource(R.drawable.icon_comment_like);
            itemView.getTextLikeCommentNum().setTextColor(ResourceUtils.getColor(R.color.color_ff7132));
        } else {
            itemView.getImageCommentLike().setImageResource(R.drawable.icon_comment_unlike);
            itemView.getTextLikeCommentNum().setTextColor(ResourceUtils.getColor(R.color.slate_grey));
        }
        itemView.getTextLikeCommentNum().setText(commentLikeDetail == null ? "" : FormatUtils.formatCount(commentLikeDetail.getCommentLikeTotal()));
        // No detail, or a total of 0 or less, leaves the count empty and GONE, so a zero is never
        // drawn.
        itemView.getTextLikeCommentNum().setVisibility(commentLikeDetail == null || commentLikeDetail.getCommentLikeTotal() <= 0 ? View.GONE : View.VISIBLE);
        // This runs after bindContent; bibi rows and rows without time text keep the time
        // container hidden here.
        if (itemCommentDataModel.isFromSchoolBibi() || itemView.getContainerCommentTime().getVisibility() != View.VISIBLE) {
            itemView.getContainerCommentTime().setVisibility(View.GONE);
        }
        //评论点赞 如果是bibi
        if (itemCommentDataModel.isFromSchoolBibi()) {
            // Must stay after the generic like and badge code, since it overwrites the like icon
            // and hides the V badge for bibi rows.
            bindBibiLike(commentLikeDetail);
        }
    }

    /**
     * Casts the avatar view to ImageView before loading, so the layout must supply an ImageView
     * there.
     */
    static void loadAvatar(ItemCommentView itemView, String url) {
        ImageLoadUtils.loadImage((ImageView) itemView.getImageUserAvatar(), (Object) url);
    }

    private void bindBibiLike(ItemCommentEntity.CommentLikeDetail commentLikeDetail) {
        boolean mIsCommentLike = commentLikeDetail != null && commentLikeDetail.isCommentLikeFlag();
        // The cast requires the avatar container to sit in a LinearLayout; bibi rows force it to a
        // 36dp square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutAvatarView().getLayoutParams();
        layoutParams.width = ViewUtils.dpToPxFromApp(36.0f);
        layoutParams.height = ViewUtils.dpToPxFromApp(36.0f);
        itemView.getLayoutAvatarView().setLayoutParams(layoutParams);
        itemView.getTextLikeBibiCommentNum().setVisibility(View.VISIBLE);
        int likeCount = commentLikeDetail != null ? commentLikeDetail.getCommentLikeTotal() : 0;
        // Uses the "W" variant of the count formatter; a zero or missing count gives empty text,
        // though the view stays VISIBLE.
        itemView.getTextLikeBibiCommentNum().setText(likeCount > 0 ? FormatUtils.formatCount(likeCount, "W") : "");
        itemView.getTextLikeBibiCommentNum().setTextColor(ResourceUtils.getColor(mIsCommentLike ? R.color.dusty_orange : R.color.slate_grey));
        itemView.getImageCommentLike().setImageResource(mIsCommentLike ? R.drawable.icon_bibi_comment_like : R.drawable.icon_bibi_comment_unlike);
        itemView.getImageHasV().setVisibility(View.GONE);
    }

    /**
     * Builds the time line. With timestamps on, own non-sending, non-header comments with likes
     * get the time-and-praise string. With timestamps off, those same comments get only the praise
     * count and all others get empty text. A sending row always gets the sending text. For
     * example, an own comment with 3 likes and timestamps off yields text_comment_praise_count
     * filled with 3.
     */
    @NonNull
    private String buildTimeText(ItemCommentDataModel itemCommentDataModel, String timeText) {
        if (itemCommentDataModel.isShowCommentTimestamp()) {
            if (!itemCommentDataModel.isSending() && !itemCommentDataModel.isCommentHeader() &&
                    itemCommentDataModel.getItemComment().getCommentLikeDetail() != null &&
                    itemCommentDataModel.getItemComment().getCommentLikeDetail().getCommentLikeTotal() > 0 &&
                    ProfileHelper.isSelf(itemCommentDataModel.getItemComment().getUserId())) {
                timeText = ResourceUtils.getFormattedString(R.string.text_time_and_praise, timeText,
                        itemCommentDataModel.getItemComment().getCommentLikeDetail().getCommentLikeTotal());
            }

        } else {
            if (!itemCommentDataModel.isSending() && !itemCommentDataModel.isCommentHeader() &&
                    itemCommentDataModel.getItemComment().getCommentLikeDetail() != null &&
                    itemCommentDataModel.getItemComment().getCommentLikeDetail().getCommentLikeTotal() > 0 &&
                    ProfileHelper.isSelf(itemCommentDataModel.getItemComment().getUserId())) {
                timeText = ResourceUtils.getFormattedString(R.string.text_comment_praise_count,
                        itemCommentDataModel.getItemComment().getCommentLikeDetail().getCommentLikeTotal());
            } else {
                timeText = "";
            }
        }
        // Checked last so it overrides both branches above.
        if (itemCommentDataModel.isSending()) {
            timeText = ResourceUtils.getString(R.string.text_sending_comment);
        }
        return timeText;
    }

    /**
     * Decides the delete text's visibility: true only for rows that are neither sending nor a
     * header and have timestamps switched on.
     */
    private boolean shouldShowTime(ItemCommentDataModel itemCommentDataModel) {
        return !itemCommentDataModel.isSending() && !itemCommentDataModel.isCommentHeader() && itemCommentDataModel.isShowCommentTimestamp();
    }

    /**
     * anonymous comes from the school bibi flag; the spans are still drawn, but their clicks do
     * nothing.
     */
    private void bindUserName(ItemCommentEntity itemCommentEntity, final boolean anonymous) {
        // An empty nick name hides the user line and returns without replacing its text or
        // movement method.
        if (TextUtils.isEmpty(itemCommentEntity.getNickName())) {
            itemView.getTextCommentUsers().setVisibility(View.GONE);
            return;
        }
        boolean isReply = !TextUtils.isEmpty(itemCommentEntity.getReplyToNickName());
        // Both branches go through resolveNickName, so the entity's nick name is already the
        // displayed name when createUserSpan measures span lengths from it.
        String spanContent = isReply ? buildReplyNickName(itemCommentEntity, this.adapter.getFeedData())
                : ResourceUtils.getFormattedString(R.string.text_comment_content, resolveNickName(itemCommentEntity, this.adapter.getFeedData()), "");
        //满足特殊渲染条件， 开始进行设置
        SpannableStringBuilder ssb = createUserSpan(isReply, spanContent, itemCommentEntity, anonymous);
        itemView.getTextCommentUsers().setText(ssb);
        // A ClickableSpan only receives taps when its TextView has a movement method, here
        // SpanClickMovementMethod.
        itemView.getTextCommentUsers().setMovementMethod(SpanClickMovementMethod.create());
    }

    private String buildReplyNickName(ItemCommentEntity itemCommentEntity, ItemFeedDataEntity feedDataEntity) {
        String nickName = resolveNickName(itemCommentEntity, feedDataEntity);
        itemCommentEntity.setNickName(nickName);
        return ResourceUtils.getFormattedString(R.string.text_comment_reply_content, nickName, itemCommentEntity.getReplyToNickName(), "");
    }

    private String resolveNickName(ItemCommentEntity itemCommentEntity, ItemFeedDataEntity feedDataEntity) {
        String nickName = itemCommentEntity.getNickName();
        // When the commenter is the feed's author, the name becomes the text_author label. Storing
        // it back on the entity makes later spans, profile clicks and rebinds use the label too.
        if (feedDataEntity != null && feedDataEntity.getUserId() == itemCommentEntity.getUserId()) {
            nickName = ResourceUtils.getString(R.string.text_author);
        }
        itemCommentEntity.setNickName(nickName);
        return nickName;
    }

    private void bindContent(final ItemCommentEntity itemCommentEntity, String timeText, boolean showTimestamp, ItemCommentDataModel itemCommentDataModel) {
        final String commentContent = itemCommentEntity.getContent();
        // Plain content is set first and replaced at the end of this method by the spanned
        // version.
        itemView.getTextCommentContent().setText(itemCommentEntity.getContent());
        SpannableStringBuilder spannableStringBuilder;
        // Only header rows get topic spans, from the join topic list and special topics; other
        // rows start from plain text before the @ spans are added.
        if (itemCommentDataModel.isCommentHeader()) {
            spannableStringBuilder = FeedViewUtils.applyTopicSpans(null, commentContent, itemCommentDataModel.getJoinTopicList(), itemCommentDataModel.getSpecialTopics(), true);
        } else {
            spannableStringBuilder = new SpannableStringBuilder(commentContent);
        }

        //设置艾特的用户数据
        spannableStringBuilder = FeedViewUtils.applyAtFriendSpansWithUbc(null, itemCommentEntity.getTouchUserDetailList(), commentContent, spannableStringBuilder, pageType, false, feedData);

        itemView.getTextCommentContent().setText(spannableStringBuilder);
        itemView.getTextCommentContent().setMovementMethod(SpanClickMovementMethod.create());
        // Empty time text gives INVISIBLE here and bibi rows get GONE; bindComment later turns any
        // non-VISIBLE state into GONE, so the final state is VISIBLE or GONE.
        itemView.getContainerCommentTime().setVisibility(ObjectUtils.isNotEmpty(timeText) ? View.VISIBLE : View.INVISIBLE);
        if (itemCommentDataModel.isFromSchoolBibi()) {
            itemView.getContainerCommentTime().setVisibility(View.GONE);
        }
        //删除评论
        itemView.getTextDeleteComment().setVisibility(showTimestamp ? View.VISIBLE : View.INVISIBLE);
        itemView.getTextCommentTime().setText(timeText);
        // A new listener built from this helper and the current entity replaces any earlier one,
        // so a click targets the comment bound last.
        itemView.getTextDeleteComment().setOnClickListener(FeedIdClickListener.create(this, itemCommentEntity));
    }

    /**
     * The view argument is ignored; the click only opens the confirmation dialog.
     */
    static void onDeleteClick(CommentAdapterHelper helper, ItemCommentEntity itemCommentEntity, View view) {
        helper.confirmDelete(itemCommentEntity);
    }

    /**
     * Outside a reply there is one span over the first nick-name-length characters. In a reply, a
     * second span starts at 6 plus the nick name length and covers the reply-to name: nick name
     * "Ann" and reply-to "Bo" give spans 0-3 and 9-11. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted
     * at a span's end join that span.
     */
    private SpannableStringBuilder createUserSpan(final boolean isReply, String spanContent, final ItemCommentEntity itemCommentEntity, final boolean anonymous) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanContent);
        //创建ClickableSpan
        //在指定区域点击事件监听
        if (!isReply) {
            //人名
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Anonymous rows neither log nor navigate.
                    if (!anonymous) {
                        if (feedData != null) {
                            // Logging needs feedData and sends -1 when the page type is null; the
                            // profile still opens without feedData.
                            FlowUBCClick.avatarClick("comment",
                                    feedData.getFeedId(), feedData.getFeedType(), feedData.getUserId(),
                                    pageType == null ? -1 : pageType.ordinal(), itemCommentEntity.getUserId());
                        }
                        UserProfileActivity.startWithUserInfoAndType(itemView.getContext(), itemCommentEntity.getUserId(),
                                itemCommentEntity.getNickName(), itemCommentEntity.getAvatarPath(), pageType == null ? -1 : pageType.ordinal());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // All name spans draw dark and bold, without the default link underline.
                    ds.setColor(ResourceUtils.getColor(R.color.dark));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(true);
                }
            }, 0, TextUtils.isEmpty(itemCommentEntity.getNickName()) ? 0 : itemCommentEntity.getNickName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            //人名
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (!anonymous) {
                        if (feedData != null) {
                            FlowUBCClick.avatarClick("comment",
                                    feedData.getFeedId(), feedData.getFeedType(), feedData.getUserId(),
                                    pageType == null ? -1 : pageType.ordinal(), itemCommentEntity.getUserId());
                        }
                        UserProfileActivity.startWithUserInfoAndType(itemView.getContext(), itemCommentEntity.getUserId(),
                                itemCommentEntity.getNickName(), itemCommentEntity.getAvatarPath(), pageType == null ? -1 : pageType.ordinal());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ResourceUtils.getColor(R.color.dark));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(true);
                }
            }, 0, TextUtils.isEmpty(itemCommentEntity.getNickName()) ? 0 : itemCommentEntity.getNickName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //回复人名
            int replyPersonStartIndex = 4 + 2 + (TextUtils.isEmpty(itemCommentEntity.getNickName()) ? 0 : itemCommentEntity.getNickName().length());
            int replyNameLength = !TextUtils.isEmpty(itemCommentEntity.getReplyToNickName()) ? itemCommentEntity.getReplyToNickName().length() : 0;
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!anonymous) {
                        if (feedData != null) {
                            // Logs the same values as the commenter's span, then opens the
                            // replied-to user's profile with the reply-to id, name and avatar
                            // path.
                            FlowUBCClick.avatarClick("comment",
                                    feedData.getFeedId(), feedData.getFeedType(), feedData.getUserId(),
                                    pageType == null ? -1 : pageType.ordinal(), itemCommentEntity.getUserId());
                        }
                        UserProfileActivity.startWithUserInfoAndType(itemView.getContext(), itemCommentEntity.getReplyTo(),
                                itemCommentEntity.getReplyToNickName(), itemCommentEntity.getReplyToAvatarPath(), pageType == null ? -1 : pageType.ordinal());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ResourceUtils.getColor(R.color.dark));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(true);
                }
            }, replyPersonStartIndex, replyPersonStartIndex + replyNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    /**
     * 删除评论前弹出确认框
     */
    private void confirmDelete(final ItemCommentEntity itemCommentEntity) {
        // The dialog cannot be cancelled; only a positive listener is set here, built from this
        // helper and the entity.
        new FlowAlertDialog.AlertDialogBuilder(itemView.getContext()).setCancelable2(false).setMessageRes(R.string.text_confirm_delete_this_comment)
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.confirm)
                .setPositiveListener(FeedDialogActionListener.create(this, itemCommentEntity)).build().show();
    }

    /**
     * The dialog and action are ignored; confirming deletes the captured entity.
     */
    static void onDeleteConfirmed(CommentAdapterHelper helper, ItemCommentEntity itemCommentEntity, FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        helper.deleteComment(itemCommentEntity);
    }

    final void deleteComment(ItemCommentEntity itemCommentEntity) {
        // Deletion is handed to the adapter's comment header helper, together with that helper's
        // own feed id.
        this.adapter.getCommentHeaderHelper().deleteComment(itemCommentEntity, adapter.getCommentHeaderHelper().getFeedId());
    }

    /**
     * 解析commentId获取发布时间
     *
     * @param commentId 以下划线分隔的评论id
     */
    private long parseCommentId(String commentId) {
        // Any exception, such as a null id, a non-numeric last part or no parts at all, falls
        // through to 0, which the caller then uses as the timestamp.
        try {
            //拼接规则, string类型, 使用下划线进行分割, 其中最后一位时间戳, 表示发布时间
            String[] commentIds = TextUtils.split(commentId, "_");
            return Long.parseLong(commentIds[commentIds.length - 1]);
        } catch (Exception e) {

        }
        return 0;
    }
}
