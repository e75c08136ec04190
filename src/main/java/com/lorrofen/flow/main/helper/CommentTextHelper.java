/*
 * Builds the styled text of one comment row in a TextView: a bold, clickable author nickname, an
 * optional bold, clickable reply-to nickname joined by a reply label, then the comment content
 * with its @-mention spans. bindComment is the entry point. It builds the nickname prefix through
 * buildNickSpan and buildReplySpan, and appendComment then appends the content, installs a
 * SpanClickMovementMethod and sets the text. The movement method gets a CommentActionListener
 * built with this helper. onCommentClicked picks which comment to reply to, and onCommentReply
 * passes that comment's id to the listener given to setListener.
 */
package com.lorrofen.flow.main.helper;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SpanUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.mvp.view.SpanClickMovementMethod;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

/**
 *  处理comment只有分段点击的textview的文字内容
 */

public class CommentTextHelper {

    /**
     * Receives the feed, the id of the comment to reply to, false, and the page type for each
     * accepted reply click. It is called without a null check, so setListener must run before any
     * reply click arrives.
     */
    private rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> listener;

    private CommentTextHelper() {
    }

    /**
     * Each call returns a separate helper with no listener set.
     */
    public static CommentTextHelper create() {
        return new CommentTextHelper();
    }

    public void setListener(rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> listener) {
        this.listener = listener;
    }

    public void onCommentReply(ItemFeedDataEntity itemFeedData, ItemCommentEntity comment, FeedPageType feedPageType) {
        // A click that ClickUtils reports as a fast repeat is dropped, so a double tap does not
        // send the reply twice.
        if (!ClickUtils.isFastClick()) {
            listener.call(itemFeedData, comment.getCommentId(), false, feedPageType);
        }
    }

    public void bindComment(ItemCommentEntity comment, ItemFeedDataEntity entity, TextView tv, FeedPageType feedPageType, boolean shouldUseFeedColor) {

        // Stays empty when the comment has no nickname, so the row then shows only the content.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        //如果有昵称显示昵称
        if (ResourceUtils.isNotEmpty(comment.getNickName())) {
            // Replaces the empty builder rather than appending to it; the content is appended to
            // this prefix next.
            spannableStringBuilder = buildNickSpan(comment, feedPageType, shouldUseFeedColor, entity);
        }
        //评论内容
        appendComment(spannableStringBuilder, comment, tv, entity, feedPageType, shouldUseFeedColor);
    }

    private void appendComment(SpannableStringBuilder spannableStringBuilder, ItemCommentEntity item, TextView tv,
                               ItemFeedDataEntity itemFeedData, FeedPageType feedPageType, boolean shouldUseFeedColor) {
        SpanClickMovementMethod movementMethod = SpanClickMovementMethod.create();
        tv.setTag(item);
        // A new movement method on each bind ties clicks to this comment and feed, so a recycled
        // TextView does not act on the previous row's comment.
        movementMethod.setClickListener(CommentActionListener.create(this, item, itemFeedData, feedPageType));
        tv.setMovementMethod(movementMethod);
        // A transparent highlight keeps a tapped span from being painted with the default
        // highlight color.
        tv.setHighlightColor(ContextCompat.getColor(ContextHolder.getContext(), android.R.color.transparent));

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(item.getContent());
        // The content gets its own builder so the mention spans are applied there before the whole
        // block is appended after the nickname prefix.
        spannableStringBuilder.append(FeedViewUtils.applyAtFriendSpans(null, item.getTouchUserDetailList(),
                item.getContent(), contentBuilder, feedPageType, shouldUseFeedColor));

        tv.setText(spannableStringBuilder);
    }

    // 点中的对象是评论时回复该评论，否则回复当前评论
    static void onCommentClicked(CommentTextHelper helper, ItemCommentEntity item, ItemFeedDataEntity itemFeedData,
                                 FeedPageType feedPageType, Object clicked) {
        // Replies to the clicked comment when the clicked object is a comment, and otherwise to
        // the comment this row was bound with.
        helper.onCommentReply(itemFeedData,
                clicked != null && clicked instanceof ItemCommentEntity ? (ItemCommentEntity) clicked : item, feedPageType);
    }


    private SpannableStringBuilder buildNickSpan(final ItemCommentEntity item, final FeedPageType feedPageType,
                                                 final boolean shouldUseFeedColor, final ItemFeedDataEntity itemFeedData) {
        boolean hasReplyTo = ResourceUtils.isNotEmpty(item.getReplyToNickName());
        // With a reply target, the colon moves after the target's nickname: "A" then the reply
        // label then "B:", instead of "A:".
        String colon = hasReplyTo ? "" : ":";
        SpanUtils spanUtils = new SpanUtils()
                .append(item.getNickName() + colon)
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        // Logs the avatar click, with the page type's ordinal as its numeric code,
                        // before the profile opens.
                        FlowUBCClick.avatarClick("comment_wise", itemFeedData.getFeedId(), itemFeedData.getFeedType(), itemFeedData.getUserId(),
                                feedPageType.ordinal(), item.getUserId());//记录用户的点击行为
                        ProfileHelper.openProfile(widget.getContext(), item.getUserId(), feedPageType, shouldUseFeedColor);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Replaces the default ClickableSpan look with dark text and no underline.
                        ds.setColor(ResourceUtils.getColor(R.color.dark));
                        ds.setUnderlineText(false);
                    }
                });
        // Both paths end with a 5 dp gap before the content. Without a reply target the row reads
        // "A:", then the gap, then the content.
        return hasReplyTo ? buildReplySpan(item, spanUtils) : spanUtils.appendSpace(ViewUtils.dpToPxFromApp(5f)).create();
    }

    private SpannableStringBuilder buildReplySpan(final ItemCommentEntity item, SpanUtils spanUtils) {
        // Produces the nickname, a gap, the reply label in the main font color, a gap, the bold
        // target nickname with a colon, and a gap. For A replying to B this reads "A", the label,
        // "B:".
        return spanUtils.appendSpace(ViewUtils.dpToPxFromApp(5f)).append(ResourceUtils.getString(R.string.text_reply_))
                .setForegroundColor(ResourceUtils.getColor(R.color.main_font_color)).appendSpace(ViewUtils.dpToPxFromApp(5f))
                .append(item.getReplyToNickName() + ":")
                .setBold().setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Unlike the author span, this opens the profile with the app context,
                        // passes the target's id, nickname and avatar path, and logs no click.
                        UserProfileActivity.startWithUserInfo(ContextHolder.getContext(), item.getReplyTo(),
                                item.getReplyToNickName(), item.getReplyToAvatarPath());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.dark));
                        ds.setUnderlineText(false);
                    }
                }).appendSpace(ViewUtils.dpToPxFromApp(5f)).create();
    }
}
