/*
 * Binds one watched-video feed item to its row: cover, duration, user name, text and a
 * watch-progress bar. A percentage computed from the feed's progress and duration sets the bar
 * width and the tip text, and decides whether the progress views show. Row clicks are throttled to
 * one per second and end in onFeedClicked, which passes the feed id to the listener set through
 * setOnFeedClickListener.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.video.mvp.model.ItemVideoLookAfterModel;
import com.lorrofen.flow.video.mvp.view.ItemVideoAfterLookView;

import rx.functions.Action1;

public class ItemVideoLookAfterPresenter {

    /**
     * May stay null, in which case onFeedClicked ignores the click.
     */
    Action1<String> onFeedClick;

    public void setOnFeedClickListener(Action1<String> onFeedClick) {
        this.onFeedClick = onFeedClick;
    }

    public void bindView(ItemVideoAfterLookView view, ItemVideoLookAfterModel model) {
        ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        ItemFeedDataEntity.FeedVod feedVod = itemFeedData.getFeedVod();
        // Completion needs exact equality. Example: progress 45 of duration 90 gives percent 50
        // with isComplete false.
        boolean isComplete = feedVod.getProgress() == feedVod.getDuration();
        float percent = feedVod.getProgress() * 100.0F / feedVod.getDuration();
        //视频封面
        String liveCoverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.VOD_COVER, feedVod.getCover(), FlowCDNFileStyle.CDN_STYLE_512, true);
        ImageLoadUtils.ImageLoader2.loadDrawable(view.getImageVideoCover(), liveCoverUrl);
        view.getTextVideoDuration().setText(FormatUtils.formatSeconds((int) feedVod.getDuration()));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getProgressWatch().getLayoutParams();
        // Example: at 50 percent the bar is half of 162dp, converted to pixels.
        layoutParams.width = (int) progressToWidth(percent);
        view.getProgressWatch().setLayoutParams(layoutParams);
        view.getTextUserName().setUserName(itemFeedData.getNickName(), itemFeedData.isVipUser());
        view.getTextVideoInformation().setText(itemFeedData.getContent());
        String progressTip = ResourceUtils.getFormattedString(R.string.text_watch_video_progress, (int) percent, "%");
        view.getTextWatchProgressTip().setText(isComplete ? ResourceUtils.getString(R.string.text_watch_complete) : progressTip);
        // Below 1 percent the bar, its black backing and the tip are all hidden; the backing is
        // also hidden once the video is complete.
        view.getProgressWatch().setVisibility(percent >= 1 ? View.VISIBLE : View.GONE);
        view.getProgressBlackBg().setVisibility(percent >= 1 && !isComplete ? View.VISIBLE : View.GONE);
        view.getTextWatchProgressTip().setVisibility(percent >= 1 ? View.VISIBLE : View.GONE);

        //设置feed点击事件
        FeedViewUtils.setIntervalClickListener(view, 1000L, VideoLookAfterClickCallback.create(this, model));
    }

    /**
     * Static so the click callback can reach the presenter it was given; the Void argument is
     * unused.
     */
    static void onFeedClicked(ItemVideoLookAfterPresenter presenter, ItemVideoLookAfterModel model, Void v) {
        if (presenter.onFeedClick != null) {
            presenter.onFeedClick.call(model.getItemFeedData().getFeedId());
        }
    }

    /**
     * Maps 0–100 linearly onto 0–162dp in pixels; values above 100 give a wider bar.
     */
    private float progressToWidth(float progress) {
        return ViewUtils.dpToPxFromApp(162.0F) * progress / 100;
    }
}
