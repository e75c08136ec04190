/*
 * Fills one notification row in an adapter-backed list and rebuilds its strip of liked-feed
 * thumbnails. bindView sets the time, badge, highlight and follow views and registers child ids
 * with the adapter. It then requests the sender's avatar URL and calls addLikeAvatars. Each
 * thumbnail loads a CDN cover at once for video feeds, or a private URL later for other feeds. Its
 * click and long-click listeners call back into clickListener and reportNoticeStatistics.
 */
package com.lorrofen.flow.userprofile.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.statistics.NoticeStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.NoticeStatisticsReporter;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.data.NotifyMessageItem;

import java.util.List;

public class NoticeItemBinder {
    /**
     * Package-private so that AvatarClickListener and AvatarLongClickListener can send thumbnail
     * actions to it.
     */
    final NotifyItemActions clickListener;

    public NoticeItemBinder( NotifyItemActions clickListener ) {
        this.clickListener = clickListener;
    }

    public void bindView(BaseViewHolder holder, NotifyMessageItem item){
        final NotifyMessageResponse.ItemMessageData itemData = item.getItemData();
        // The follow tip is hidden when the recommend text is empty, but its text is still set.
        // The listed ids go to the adapter's child click and long-click dispatch.
        holder.setText(R.id.text_subtext, TimeUtils.formatTime(itemData.getLocalTimeStamp(), item.getCreateTime()))
                .setVisible(R.id.layout_notice_level, itemData.getSourceUserVipFlag() == 1)
                .setBackgroundColor(R.id.layout_notice, ResourceUtils.getColor(itemData.isNewMessage() ? R.color.light_cell : R.color.transparent))
                .setGone(R.id.tv_follow_tip, StringUtils.isEmpty(itemData.getRecommendDesc()))
                .setText(R.id.tv_follow_tip, itemData.getRecommendDesc())
                .addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.text_notice_main)
                .addOnClickListener(R.id.tv_follow)
                .addOnClickListener(R.id.layout_notice)
                .addOnLongClickListener(R.id.layout_like_cluster)
                .addOnLongClickListener(R.id.view_title);
        // The avatar URL arrives asynchronously. img_avatar is tagged with this row's item, so a
        // late result for a recycled holder is dropped.
        holder.getView(R.id.img_avatar).setTag(R.id.img_avatar, itemData);
        // The tag is set before the request, so even a result delivered right away passes the
        // check in HolderImageCallback.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemData.getSourceUserAvatar(), HolderImageCallback.create(holder, itemData));
        FollowRelationLayout followRelationLayout = holder.getView(R.id.tv_follow);
        followRelationLayout.setFollowRelation(itemData.getRelation());
        // Every thumbnail listener built for this row captures the adapter position read here.
        addLikeAvatars(holder.getAdapterPosition(), (LinearLayout) holder.getView(R.id.layout_like_cluster), itemData);
    }

    private void addLikeAvatars(int position, LinearLayout containerLayout, final NotifyMessageResponse.ItemMessageData itemData) {
        // The holder is reused for other items, so old thumbnails are cleared first; without this,
        // each bind would add to the previous row. When isEmpty2 reports no details, the row stays
        // empty.
        containerLayout.removeAllViews();
        List<NotifyMessageResponse.ItemMessageData.SimpleFeedDetail> allDetails = itemData.getLikeGroupByUserFeedDetails();

        if (ObjectUtils.isEmpty2(allDetails)) {
            return;
        }

        for (NotifyMessageResponse.ItemMessageData.SimpleFeedDetail detail : allDetails) {
            ImageView imageView = createAvatarView(position, containerLayout.getContext(), detail, itemData);
            containerLayout.addView(imageView, createAvatarLayoutParams());
        }
    }

    @NonNull
    private LinearLayout.LayoutParams createAvatarLayoutParams() {
        // Each thumbnail is a 41dp square with a 6dp left margin. In a horizontal row, three
        // thumbnails take 3 × (41 + 6) = 141dp.
        final int tmp = ViewUtils.dpToPxFromApp(41);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(tmp, tmp);
        linearLayoutParams.leftMargin = ViewUtils.dpToPxFromApp(6);
        return linearLayoutParams;
    }

    private ImageView createAvatarView(int position, Context context, NotifyMessageResponse.ItemMessageData.SimpleFeedDetail detail, NotifyMessageResponse.ItemMessageData itemData) {
        SquareImageView imageView = new SquareImageView(context, ImageView.ScaleType.CENTER_CROP);
        loadAvatarImage(itemData, detail.isVideoFeed(), detail.getFeedKey(), imageView);

        // A click opens this thumbnail's feed. A long press leads to the row-level delete
        // confirmation, which does not depend on the thumbnail.
        imageView.setOnClickListener(AvatarClickListener.create(this, position, detail, itemData));
        imageView.setOnLongClickListener(AvatarLongClickListener.create(this, position, itemData));
        return imageView;
    }

    /**
     * Video feeds build a 256-style CDN cover URL from the feed key and load it immediately. Other
     * feeds resolve a private URL for the row's server type and load it when the callback fires.
     */
    private void loadAvatarImage(NotifyMessageResponse.ItemMessageData itemData, boolean videoFeed, String feedKey, ImageView imageView) {
        if (videoFeed) {
            final String coverPath = ResourceUtils.toStringSafe(feedKey);
            String url = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), coverPath, FlowCDNFileStyle.CDN_STYLE_256, false);
            ImageLoader2.loadDefault(imageView, (Object) url);
        } else {
            OssManager.getPrivateUrl(itemData.getOssFileServerType(), feedKey, ImageViewCallback.create(imageView));
        }
    }

    /**
     * Builds a new statistics record on each call. The int argument is stored as the record's
     * location, and AvatarClickListener passes 2.
     */
    void reportNoticeStatistics(NotifyMessageResponse.ItemMessageData itemData, int position) {
        NoticeStatisticsData data = new NoticeStatisticsData();
        data.setNoticeId(itemData.getId());
        data.setSourceUserId(itemData.getSourceUserUID());
        data.setNoticeType(itemData.getNotificationType());
        data.setLocation(position);
        NoticeStatisticsReporter.reportNotice(data);
    }

}
