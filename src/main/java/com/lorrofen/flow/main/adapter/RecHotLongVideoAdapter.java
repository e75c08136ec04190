/*
 * Binds video feed items into one of two card styles chosen by the constructor's viewType. Each
 * card shows cover, duration, text, the author's avatar, name and VIP badge. A throttled tap opens
 * the hot-video screen for the item in this adapter's channel.
 */
package com.lorrofen.flow.main.adapter;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.transform.GlideRoundCenterCropTransform;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.video.activity.HotVideoActivity;
import com.lorrofen.flow.widget.FlowTextView;

public class RecHotLongVideoAdapter extends BaseQuickAdapter<ItemFeedDataEntity, BaseViewHolder> {
    private int viewType;
    RecChannelsResponse.Channel channel;

    public RecHotLongVideoAdapter(int viewType, RecChannelsResponse.Channel channel) {
        // Only viewType 0 picks the circular layout. The styling below branches on viewType <= 0,
        // so 0 gets a rounded cover, the spacer and dark text, while positive values get a plain
        // cover and white text.
        super(viewType == 0 ? R.layout.item_rec_hot_long_video_circular_view : R.layout.item_rec_hot_long_video_normal_view);
        this.viewType = viewType;
        this.channel = channel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemFeedDataEntity item) {
        bindVideoItem(helper, item);
    }

    protected void bindVideoItem(BaseViewHolder helper, ItemFeedDataEntity item) {
        ItemFeedDataEntity.FeedVod feedVod = item.getFeedVod();
        ImageView videoView = helper.getView(R.id.image_video_cover);
        ImageView avatarView = helper.getView(R.id.image_user_avatar);
        ImageView verifiedView = helper.getView(R.id.image_has_v);
        TextView durationView = helper.getView(R.id.text_video_duration);
        TextView contentTextView = helper.getView(R.id.text_video_information);
        FlowTextView nameTextView = helper.getView(R.id.text_user_name);
        Space spaceView = helper.getView(R.id.item_space_view);

        // Items without video data are hidden but still hold an adapter position.
        if (feedVod == null) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
            contentTextView.setText(ResourceUtils.toStringSafe(item.getContent()));
            nameTextView.setUserName(item.getNickName(), item.isVipUser());
            // The duration is cast to int seconds before formatting.
            durationView.setText(FormatUtils.formatSeconds((int) feedVod.getDuration()));
            verifiedView.setVisibility(item.getUserVipFlag() == 1 ? View.VISIBLE : View.GONE);

            OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatarPath(), avatar -> ImageLoader2.loadCircle(avatarView, avatar));

            // The cover URL comes from the CDN video-cover type at the 512 style.
            String cover = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_512, false);
            if (this.viewType <= 0) {
                ImageLoader2.loadRoundCenterCropWithListener(8, videoView, cover, GlideRoundCenterCropTransform.CornerType.TOP, null);
            } else {
                ImageLoader2.loadDrawable(videoView, cover);
            }
            spaceView.setVisibility(this.viewType <= 0 ? View.VISIBLE : View.GONE);
            contentTextView.setTextColor(ResourceUtils.getColor(this.viewType <= 0 ? R.color.dark : R.color.white));

            // The name colour is set only for non-VIP users, so VIP names keep the styling applied
            // by setUserName.
            if(!item.isVipUser()) {
                nameTextView.setTextColor(ResourceUtils.getColor(this.viewType <= 0 ? R.color.cool_grey : R.color.white));
            }

            // Taps less than 1000ms apart are ignored. A null channel sends channel id 0.
            FeedViewUtils.setIntervalClickListener(helper.itemView, 1000L,
                    v -> HotVideoActivity.start(ContextHolder.getContext(), channel == null ? 0 : channel.getChannelId(), item));
        }
    }
}
