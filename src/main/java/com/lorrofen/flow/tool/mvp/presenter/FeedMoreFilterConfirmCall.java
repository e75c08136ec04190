/*
 * Runs when a preview card is tapped and opens the multi-picture filter screen in re-edit mode for
 * that card's picture. It posts a FeedItemClickShowEvent, then checks the hosting activity is
 * alive. It finds the card's picture in the crop list by its origin path and stores that index and
 * the re-edit flag in the shared send data before starting the activity with that same object.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.event.FeedItemClickShowEvent;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.tool.activity.FeedMorePictureFilterActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.functions.Action1;

final class FeedMoreFilterConfirmCall implements Action1 {

    private final FeedMoreFilterPreviewPresenter2 presenter;
    private final ItemFeedMoreFilterPreviewModel model;

    private FeedMoreFilterConfirmCall(FeedMoreFilterPreviewPresenter2 presenter, ItemFeedMoreFilterPreviewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(FeedMoreFilterPreviewPresenter2 presenter, ItemFeedMoreFilterPreviewModel model) {
        return new FeedMoreFilterConfirmCall(presenter, model);
    }

    /**
     * 启动多图滤镜页
     */
    @Override
    public void call(Object o) {
        // The event is posted before the activity check, so it is sent even when the screen is not
        // opened.
        EventBus.getDefault().post(new FeedItemClickShowEvent());

        Activity activity = ContextHolder.getActivityFromView(presenter.view);
        // No screen is started from a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (model != null && model.getSendFeedInfoData() != null) {
            // 确定position
            SendFeedInfoData sendFeedInfoData = model.getSendFeedInfoData();
            if (sendFeedInfoData == null) {
                return;
            }
            // If no picture's origin path matches the card's album path, index 0 is used.
            int position = 0;
            if (CollectionUtils.hasNonEmptyFirst(model.getSendFeedInfoData().getCropPicturePaths())) {
                List<ItemPictureInfo> itemPictureInfos = model.getSendFeedInfoData().getCropPicturePaths();
                // The loop does not stop at the first match, so the last match wins: for origin
                // paths a, b, a and album path a, position becomes 2.
                for (int i = 0; i < itemPictureInfos.size(); i++) {
                    if (TextUtils.equals(itemPictureInfos.get(i).getOriginFilePath(), model.getAlbumOriginFilePath())) {
                        position = i;
                    }
                }
            }
            // 设置当前选中的图片index
            sendFeedInfoData.setImageSelectedPosition(position);
            // 标记为重新编辑流程
            sendFeedInfoData.setReedit(true);
            // The activity gets the same send data object just changed, so the selected index and
            // re-edit flag go with it.
            FeedMorePictureFilterActivity.start(activity, model.getSendFeedInfoData(), CameraToolFromPageType.FROM_SEND_FEED);
        }
    }
}
