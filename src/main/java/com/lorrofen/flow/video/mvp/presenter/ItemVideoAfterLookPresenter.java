/*
 * Binds one row of the watch-later list: cover, duration, author, description, a watch-progress
 * bar with its percentage tip, and a selection checkbox. All work happens in bindWithPosition;
 * bind does nothing. Selection changes go to selectCallback, long presses go to itemClickListener,
 * and plain taps launch playback unless the row is in checkbox mode.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.video.activity.HotVideoPlayActivity;
import com.lorrofen.flow.video.mvp.model.ItemVideoAfterLookModel;
import com.lorrofen.flow.video.mvp.view.ItemVideoAfterLookView;

import rx.functions.Action1;
import rx.functions.Action2;

public class ItemVideoAfterLookPresenter extends BasePresenter<ItemVideoAfterLookView, ItemVideoAfterLookModel> {

    /**
     * Receives the checkbox's new selected state and the feed id; it is called without a null
     * check, so it must be set before a checkbox tap.
     */
    Action2<Boolean, String> selectCallback;

    /**
     * Receives the feed id on long press; it may stay null.
     */
    Callback2<String> itemClickListener;

    public void setSelectCallback(Action2<Boolean, String> selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setItemClickListener(Callback2<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemVideoAfterLookPresenter(ItemVideoAfterLookView view) {
        super(view);
    }

    @Override
    public void bind(ItemVideoAfterLookModel model) {
    }

    @Override
    public void bindWithPosition(final ItemVideoAfterLookModel model, int position) {
        final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        ItemFeedDataEntity.FeedVod feedVod = itemFeedData.getFeedVod();

        view.getImageSelectCheckbox().setSelected(model.isSelected());
        view.getImageSelectCheckbox().setVisibility(model.isShowCheckbox() ? View.VISIBLE : View.GONE);
        view.getImageSelectCheckbox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of model.isSelected(); the model itself is not
                // changed here.
                view.getImageSelectCheckbox().setSelected(!model.isSelected());
                selectCallback.call(view.getImageSelectCheckbox().isSelected(), itemFeedData.getFeedId());
            }
        });

        // Counts as complete only when progress equals duration exactly.
        boolean playComplete = feedVod.getProgress() == feedVod.getDuration();
        // Example: progress 30 of duration 120 gives 25.0 percent. A zero duration makes the float
        // division yield Infinity, or NaN when progress is also 0.
        float widthPercent = feedVod.getProgress() * 100f / feedVod.getDuration();

        // 加载封面图
        String imageUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.VOD_COVER, feedVod.getCover(), FlowCDNFileStyle.CDN_STYLE_512, true);
        ImageLoader2.loadDrawable(view.getImageVideoCover(), imageUrl);
        // 时间
        view.getTextVideoDuration().setText(FormatUtils.formatSeconds((int) feedVod.getDuration()));
        // 进度条宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getProgressWatch().getLayoutParams();
        // The width scales the 162 dp track, e.g. 25 percent gives 40.5 dp converted to pixels.
        layoutParams.width = (int) toProgressWidth(widthPercent);
        view.getProgressWatch().setLayoutParams(layoutParams);
        // 用户姓名
        view.getTextUserName().setNameAndVip(itemFeedData.getNickName(), itemFeedData.isVipUser());
        // 视频描述
        view.getTextVideoInformation().setText(itemFeedData.getContent());
        // 播放状态提示
        String watchProgressTip = ResourceUtils.getFormattedString(R.string.text_watch_video_progress, (int) widthPercent, "%");
        view.getTextWatchProgressTip().setText(playComplete ? ResourceUtils.getString(R.string.text_watch_complete) : watchProgressTip);
        // 播放状态UI
        view.getProgressWatch().setVisibility(widthPercent >= 1f ? View.VISIBLE : View.GONE);
        view.getProgressBlackBg().setVisibility(widthPercent >= 1f && !playComplete ? View.VISIBLE : View.GONE);
        view.getTextWatchProgressTip().setVisibility(widthPercent >= 1f ? View.VISIBLE : View.GONE);


        // Returning true consumes the long press, so no click follows it even when
        // itemClickListener is null.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.call(itemFeedData.getFeedId());
                }
                return true;
            }
        });
        // In checkbox mode taps do nothing; otherwise playback starts at the model's index with
        // the VIDEO_LATER page type, launched from the application context.
        FeedViewUtils.setIntervalClickListener(view, 1000, new Action1() {
            @Override
            public void call(Object o) {
                if (model.isShowCheckbox()) {
                    return;
                }
                boolean isSelf = ProfileHelper.isSelf(itemFeedData.getUserId());
                // 播放视频
                HotVideoPlayActivity.launch(ContextHolder.getContext(), itemFeedData, model.getIndex(), false, FeedPageType.VIDEO_LATER, isSelf, "");

            }
        });

    }

    /**
     * Maps a 0 to 100 percentage onto the 162 dp track width in pixels.
     */
    private float toProgressWidth(float widthPercent) {
        return ViewUtils.dpToPxFromApp(162) * widthPercent / 100;
    }
}
