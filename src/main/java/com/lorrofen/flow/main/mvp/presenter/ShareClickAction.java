/*
 * Handles a press on the share area of the bottom bar. Video feeds open FeedVideoShare with
 * parameters built from the captured feed entity. Other feeds open a ShareController dialog wired
 * with callbacks from this package: text opens the collection dialog, the collection result is
 * logged, removing the feed finishes the activity, and dismissal restores the share icon.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.utils.FeedViewUtils;

import rx.functions.Action1;
import rx.functions.Action2;

final class ShareClickAction implements Action1 {

    private final ItemFeedDetailBottomPresenter presenter;
    /**
     * Holds the object the presenter had in feedData when the bar was built, so local like and
     * share changes made through feedData are visible here.
     */
    private final ItemFeedDataEntity entity;
    private final ImageView view;

    private ShareClickAction(ItemFeedDetailBottomPresenter presenter, ItemFeedDataEntity entity, ImageView view) {
        this.presenter = presenter;
        this.entity = entity;
        this.view = view;
    }

    public static Action1 create(ItemFeedDetailBottomPresenter presenter, ItemFeedDataEntity entity, ImageView view) {
        return new ShareClickAction(presenter, entity, view);
    }

    @Override
    public void call(Object o) {
        Activity activity = ContextHolder.getActivityFromView(presenter.view);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only FEED_VIDEO_TYPE takes the video share path; every other result of getTypeByValue
        // takes the dialog path.
        if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_VIDEO_TYPE) {
            FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder().setActivity(activity)
                    .setFeedId(entity.getFeedId())
                    .setUserId(entity.getUserId())
                    .setDismissCallback(null)
                    .setPrivate2(entity.isPrivateShow())
                    .setListener(null)
                    .setHideSaveLocal(entity.isForbidDownload())
                    .setSourcePage("").setFeedData(entity)
                    .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(entity)))
                    .setOperationCallback(ActivityStringAction.create(presenter, activity))
                    .setPageType(presenter.pageType.ordinal()).build();
            FeedVideoShare.create().show2(activity, shareParams);
        } else {
            Action2 adapterUpdateAction = CommentAdapterUpdateAction.create(presenter);
            FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(activity, entity);
            builder.setOnTextCallback(ShareCallbackAction.create(presenter, activity));
            // Set on the presenter's single CollectionDialogHelper, replacing any callback from an
            // earlier press.
            presenter.socialShareHelper.setCallback(ShareStatusAction.create(presenter));
            builder.setShareCount(presenter.pageType.ordinal());
            // A new controller is created for each press and kept in presenter.shareHelper,
            // replacing the previous one.
            presenter.shareHelper = ShareController.newInstance();
            presenter.shareHelper.showShareDialog(adapterUpdateAction, builder.build(),
                    ShareToastAction.create(activity));
            // Registered after showShareDialog; on dismissal the icon reverts from the WeChat or
            // QQ hint image.
            presenter.shareHelper.setDismissCallback(ShareIconResetAction.create(view));
        }
    }
}
