/*
 * Binds one tile of a user's video wall: the cover image, a private marker, a selected or
 * recommended flag and a video type icon, with a tap opening the feed detail list. The cover
 * height is set once, in the constructor, from the screen width. bind then only fills in content,
 * and it can run again on a reused tile.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemVideoWallModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemVideoWallView;

public class ItemVideoWallPresenter extends BasePresenter<ItemVideoWallView, ItemVideoWallModel> {
    public ItemVideoWallPresenter(ItemVideoWallView view) {
        super(view);
        // Runs once per presenter and before any bind, since the size depends only on the screen,
        // not on the item.
        setupCoverSize();
    }

    @Override
    public void bind(final ItemVideoWallModel model) {
        final ItemFeedDataEntity itemVideoDataEntity = model.getItemVideoDataEntity();

        final ItemFeedDataEntity.FeedVod feedVod = itemVideoDataEntity.getFeedVod();
        view.getImagePrivateVideo().setVisibility(itemVideoDataEntity.isPrivateShow() ? View.VISIBLE : View.GONE);
        // The flag shows for a selected item, or for a recommended item only when it belongs to
        // the current user according to ProfileHelper.isSelf.
        view.getLayoutSelectionFlag().setVisibility(itemVideoDataEntity.isSelected() || (itemVideoDataEntity.isRecommended() && ProfileHelper.isSelf(itemVideoDataEntity.getUserId())) ? View.VISIBLE : View.GONE);
        // The selected drawable wins when an item is both selected and recommended.
        view.getImageUserFlag().setImageResource(itemVideoDataEntity.isSelected() ? R.drawable.labe_video_featured_n : R.drawable.icon_recommend_flag);
        // The cover key passes through toStringSafe before it reaches the CDN builder, and the URL
        // uses the 1080 style of the file type converted from VIDEO_COVER.
        String cdnUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_1080, false);
        ImageLoader2.loadDefault(view.getImageVideoPicture(), cdnUrl);
        view.setOnClickListener(ItemVideoWallClickListener.create(this, itemVideoDataEntity, model));
        // Only feed types 2 and 10 turn on an icon. Both icons are hidden first, so a reused cell
        // does not keep an icon from its previous bind.
        view.getImageVideo().setVisibility(View.GONE);
        view.getImageInteractionVideo().setVisibility(View.GONE);
        switch (itemVideoDataEntity.getFeedType()) {
            case 2:
                view.getImageVideo().setVisibility(View.VISIBLE);
                break;
            case 10:
                view.getImageInteractionVideo().setVisibility(View.VISIBLE);
                break;
        }
    }

    static void openFeedDetail(ItemVideoWallPresenter presenter, ItemFeedDataEntity entity, ItemVideoWallModel model, View v) {
        // Opens the detail list titled with the video text, passing the entity, its owner's ID,
        // the VIDEO_WALL source and the page number stored on the model.
        FeedDetailListPageActivity.startPictureWallDetail(presenter.view.getContext(),
                ResourceUtils.getString(R.string.text_video),
                entity, entity.getUserId(),
                FeedDetailListPageActivity.FromPageType.VIDEO_WALL,
                model.getRequestPageNo());
    }

    /**
     * 封面高度设为（屏幕宽度 - 3dp）的三分之一
     */
    private void setupCoverSize() {
        // With a 1080px screen and 3dp at 3x density (9px), the height is (1080 - 9) / 3 = 357px;
        // integer division drops any remainder, and only the height is changed.
        int coverWidth = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3f)) / 3;
        ViewGroup.LayoutParams layoutParams = view.getImageVideoPicture().getLayoutParams();
        layoutParams.height = coverWidth;
        view.getImageVideoPicture().setLayoutParams(layoutParams);
    }
}
