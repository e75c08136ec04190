/*
 * Binds one notification row: text, time, unread background, avatar, a right-side picture or
 * follow button, and a clickable nickname line. bind sets the shared fields first, then fills the
 * avatar, the right-side slot and the main text in that order. Taps on the nickname line go back
 * through the NotifyItemActions given at construction, which marks the row read and opens the user
 * profile, and each tap is reported with a location code. Image URLs are fetched asynchronously
 * through OssManager, except video covers, which are built directly as CDN URLs.
 */
package com.lorrofen.flow.userprofile.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.NoticeStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.MessageContentType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.main.mvp.view.SpanClickMovementMethod;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.NoticeStatisticsReporter;
import com.lorrofen.flow.userprofile.data.NotifyMessageItem;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class NotifyItemRenderer {

    /**
     * Receives nickname taps; the positions passed to it are adapter positions, and it subtracts
     * the header count itself.
     */
    final NotifyItemActions actions;

    public NotifyItemRenderer(NotifyItemActions actions) {
        this.actions = actions;
    }


    public void bind(BaseViewHolder helper, NotifyMessageItem itemData) {
        NotifyMessageResponse.ItemMessageData data = itemData.getItemData();

        // In this adapter library setGone(id, true) shows a view and false hides it. So the
        // content text appears only when it is non-empty and the message is not a follow, and the
        // follow tip appears only when there is a recommend description. The child click ids
        // registered here are the same ids ItemChildClickHandler switches on.
        helper.setText(R.id.text_notice_content, this.buildContentText(data)).setGone(R.id.text_notice_content, ResourceUtils.isNotEmpty(data.getContent()) && data.getMessageType() != MessageContentType.NT_FOLLOW)
                .setText(R.id.text_subtext, TimeUtils.formatTime(data.getLocalTimeStamp(), itemData.getCreateTime()))
                .setVisible(R.id.iv_vip_kol_avatar_icon, data.getSourceUserVipFlag() == 1)
                .setGone(R.id.tv_follow_tip, StringUtils.isNotEmpty(data.getRecommendDesc()))
                .setText(R.id.tv_follow_tip, data.getRecommendDesc())
                .setBackgroundColor(R.id.layout_notice, ResourceUtils.getColor(data.isNewMessage()
                        ? R.color.light_cell : R.color.transparent))
                .addOnClickListener(R.id.image_feed_picture)
                .addOnClickListener(R.id.imgAvatar)
                .addOnClickListener(R.id.image_follow_relation)
                .addOnClickListener(R.id.view_title)
                .addOnLongClickListener(R.id.text_notice_main)
                .addOnLongClickListener(R.id.view_title);

        bindSourceAvatar(helper, data);
        bindContent(helper, data);
        bindMainText(helper, data);
    }

    /**
     * Head-kike messages show the target user's avatar in the picture slot, follow and new-contact
     * messages show the follow button, and all others show the feed picture only when hasFeedPhoto
     * allows it.
     */
    private void bindContent(BaseViewHolder helper, NotifyMessageResponse.ItemMessageData data) {
        if (data.getMessageType() == MessageContentType.NT_HEAD_KIKE) {
            bindKikeHead(helper, data);
        } else if (isFollowType(data)) {
            bindFollowRelation(helper, data);
        } else {
            bindFeedPhoto(helper, data);
        }
    }

    private void bindKikeHead(BaseViewHolder helper, NotifyMessageResponse.ItemMessageData data) {
        helper.setGone(R.id.image_follow_relation, false).setGone(R.id.image_feed_picture, true);
        // The target avatar loads into the picture view once the private URL arrives.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getTargetUserAvatar(),
                privateUrl -> ImageLoader2.loadDefault((ImageView) helper.getView(R.id.image_feed_picture), privateUrl));
    }

    private void bindFeedPhoto(BaseViewHolder helper, NotifyMessageResponse.ItemMessageData data) {
        // The picture slot's visibility follows the message type rather than whether a URL exists,
        // so a shown slot can hold an empty image.
        helper.setGone(R.id.image_follow_relation, false)
                .setGone(R.id.image_feed_picture, hasFeedPhoto(data));

        String sourceFeedPhoto = data.getSourceFeedPhoto();
        // Without a photo URL the image is cleared, so a recycled row does not keep an earlier
        // picture.
        if (ResourceUtils.isNotEmpty(sourceFeedPhoto)) {
            loadFeedPhoto(data, data.isVideoFeed(), sourceFeedPhoto, (ImageView) helper.getView(R.id.image_feed_picture));
        } else {
            ((ImageView) helper.getView(R.id.image_feed_picture)).setImageDrawable(null);
        }
    }

    /**
     * Without touched users the raw content is returned. Otherwise each touched nickname becomes
     * an AtFriendInfo with id -1, and addAtFriendSpans marks those names inside a copy of the
     * content.
     */
    private CharSequence buildContentText(NotifyMessageResponse.ItemMessageData data) {
        if (ObjectUtils.isEmpty2(data.getTouchUserDetailList())) {
            return data.getContent();
        } else {
            final List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfoList = new ArrayList<>();
            for (ItemPrepareSendFeedData.AtFriendInfo friend : data.getTouchUserDetailList()) {
                atFriendInfoList.add(new ItemPrepareSendFeedData.AtFriendInfo(-1L, friend.getTouchUserNickName()));
            }
            return FeedViewUtils.addAtFriendSpans(atFriendInfoList, data.getContent(), new SpannableStringBuilder(data.getContent()));
        }
    }

    private void bindFollowRelation(BaseViewHolder helper, NotifyMessageResponse.ItemMessageData data) {
        FollowRelationLayout relationLayout = helper.getView(R.id.image_follow_relation);
        int relation = data.getRelation();
        // relation 2 is shown the same way as relation 0
        relationLayout.setFollowRelation(relation == 2 ? 0 : relation);
        // Example: relation 2 is drawn as 0, while 1 and every other value pass through unchanged.
        helper.setGone(R.id.image_follow_relation, true).setGone(R.id.image_feed_picture, false);
    }

    /**
     * Follow and new-contact messages share the follow-button layout and the whole-line click
     * handling in bindMainText.
     */
    private boolean isFollowType(NotifyMessageResponse.ItemMessageData data) {
        return data.getMessageType() == MessageContentType.NT_FOLLOW || data.getMessageType() == MessageContentType.NT_CONTACT_NEW_USER;
    }

    private void bindSourceAvatar(BaseViewHolder helper, NotifyMessageResponse.ItemMessageData data) {
        // The row is tagged with its item, so a late URL for a recycled row is dropped.
        final ImageView avatarView = helper.getView(R.id.imgAvatar);
        avatarView.setTag(R.id.imgAvatar, data);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getSourceUserAvatar(), url -> {
            if (avatarView.getTag(R.id.imgAvatar) == data) {
                ImageLoader2.loadCircle(avatarView, url);
            }
        });
    }

    public void bindMainText(BaseViewHolder helper, NotifyMessageResponse.ItemMessageData itemMessageData) {
        TextView textView = helper.getView(R.id.text_notice_main);
        // The adapter position is read at bind time and stored in the click handlers.
        SpannableStringBuilder nickName = this.buildNicknameText(helper.getAdapterPosition(), itemMessageData);
        if (nickName == null || TextUtils.isEmpty(nickName.toString())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(nickName);
            textView.setVisibility(View.VISIBLE);
        }

        // Other messages keep LinkMovementMethod, so only the nickname ClickableSpans react.
        // Follow, like, head-kike and like-cluster messages get a SpanClickMovementMethod whose
        // listener opens the source user's profile and reports location 2.
        if (!isFollowType(itemMessageData) && itemMessageData.getMessageType() != MessageContentType.NT_LIKE
                && itemMessageData.getMessageType() != MessageContentType.NT_HEAD_KIKE
                && !itemMessageData.isLikeClusterTypeData()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            applyClickMovement(textView, helper.getAdapterPosition(), itemMessageData);
        }

    }

    /**
     * Marks the row read through openUserProfile, which subtracts the header count from
     * adapterPosition.
     */
    private void applyClickMovement(TextView textView, int adapterPosition, NotifyMessageResponse.ItemMessageData itemMessageData) {
        SpanClickMovementMethod clickMovementMethod = SpanClickMovementMethod.create();
        clickMovementMethod.setClickListener(result -> {
            actions.openUserProfile(itemMessageData.getSourceUserUID(), adapterPosition);
            reportNoticeStatistics(itemMessageData, 2);
        });
        textView.setMovementMethod(clickMovementMethod);
    }
    /**
     * Falls back to the single-name line when there is no nickname bean, its user list is empty,
     * or its format text is empty. Otherwise the users are copied into a LinkedList and formatted
     * by FeedFollowUserHelper, whose callback only calls refreshItem, marking the row read.
     */
    private SpannableStringBuilder buildNicknameText(int position, NotifyMessageResponse.ItemMessageData itemMessageData) {
        if (itemMessageData.getUserNickNameBean() == null) {
            return buildSingleNicknameText(position, itemMessageData);
        }
        List userBeanList = itemMessageData.getUserNickNameBean().getUserBeanList();
        if (CollectionUtils.isEmpty((Collection) userBeanList) || TextUtils.isEmpty(itemMessageData.getUserNickNameBean().getFormatDesc())) {
            return buildSingleNicknameText(position, itemMessageData);
        }
        String formatDesc = itemMessageData.getUserNickNameBean().getFormatDesc();
        LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> feedFollowUsers = new LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser>(CollectionUtils.nullToEmpty(userBeanList));
        SpannableStringBuilder builder = FeedFollowUserHelper.buildFollowUserText(true, ResourceUtils.getColor(R.color.dark), formatDesc, feedFollowUsers, s -> {
            actions.refreshItem(position);
        });
        // A null result gives an empty builder, which bindMainText then hides; otherwise two tabs
        // and the title follow the names.
        if (builder == null) {
            builder = new SpannableStringBuilder();
        } else {
            if (!CollectionUtils.isEmpty((Collection) userBeanList)) {
                builder.append("\t\t");
            }
            builder.append(ResourceUtils.toStringSafe(itemMessageData.getTitle()));
        }
        return builder;
    }

    /**
     * Example: name "Ann" and title "liked this" give "Ann\t\tliked this" with a span over
     * characters 0 to 3; an empty name gives only the title and a zero-length span.
     */
    private SpannableStringBuilder buildSingleNicknameText(final int position, final NotifyMessageResponse.ItemMessageData itemMessageData) {
        SpannableStringBuilder nickName = new SpannableStringBuilder();

        final String sourceUserName = ResourceUtils.toStringSafe(itemMessageData.getSourceUserName());
        nickName.append(sourceUserName);
        nickName.setSpan(new ClickableSpan() {

            // Marks the row read, opens the source user's profile and reports location 1.
            @Override
            public void onClick(View widget) {
                actions.openUserProfile(itemMessageData.getSourceUserUID(), position);
                reportNoticeStatistics(itemMessageData, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the name bold and dark, without the default link underline.
                ds.setColor(ResourceUtils.getColor(R.color.dark));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, 0, sourceUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Tabs separate the name from the title only when there is a name.
        if (!TextUtils.isEmpty(sourceUserName)) {
            nickName.append("\t\t");
        }

        nickName.append(ResourceUtils.toStringSafe(itemMessageData.getTitle()));
        return nickName;
    }

    /**
     * Sends the same event as ItemChildClickHandler does; here location 1 is the name span and 2
     * the whole-line click.
     */
    private void reportNoticeStatistics(final NotifyMessageResponse.ItemMessageData itemMessageData, int location) {
        NoticeStatisticsData noticeStatisticsData = new NoticeStatisticsData();
        noticeStatisticsData.setNoticeId(itemMessageData.getId());
        noticeStatisticsData.setSourceUserId(itemMessageData.getSourceUserUID());
        noticeStatisticsData.setNoticeType(itemMessageData.getNotificationType());
        noticeStatisticsData.setLocation(location);
        NoticeStatisticsReporter.reportNotice(noticeStatisticsData);
    }

    /**
     * A null type or a follow message never has a picture, and the listed like, at and comment
     * types always do. Other types depend on getHasPhoto being 1 or 3; for example, an unlisted
     * type with hasPhoto 2 hides the picture slot.
     */
    private boolean hasFeedPhoto(NotifyMessageResponse.ItemMessageData itemMessageData) {
        if (itemMessageData.getMessageType() == null || itemMessageData.getMessageType() == MessageContentType.NT_FOLLOW)
            return false;

        switch (itemMessageData.getMessageType()) {
            case NT_LIKE:
            case NT_AT:
            case NT_COMMENT_AT:
            case NT_COMMENT:
            case NT_COMMENT_REPLY:
            case NT_COMMENT_LIKE:
                return true;
            default:
                return itemMessageData.getHasPhoto() == 1L || itemMessageData.getHasPhoto() == 3L;
        }
    }

    /**
     * A video cover uses a CDN URL at style 256 that is built and requested at once. Other photos
     * wait for an asynchronous private URL for the item's own server type.
     */
    private void loadFeedPhoto(NotifyMessageResponse.ItemMessageData itemMessageData, boolean videoFeed, String sourceFeedPhoto, ImageView imageFeedPicture) {
        if (videoFeed) {
            ImageLoader2.loadDefault(imageFeedPicture, CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(sourceFeedPhoto), FlowCDNFileStyle.CDN_STYLE_256, false));
        } else {
            OssManager.getPrivateUrl(itemMessageData.getOssFileServerType(), sourceFeedPhoto, privateUrl -> {
                ImageLoader2.loadDefault(imageFeedPicture, privateUrl);
            });
        }
    }
}
