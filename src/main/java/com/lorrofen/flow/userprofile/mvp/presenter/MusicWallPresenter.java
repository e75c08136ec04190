/*
 * Binds one music wall cell: the song name and singer, a click listener that opens the music
 * detail, the music cover, and a picture area. The picture area is a stacked multi-picture layout
 * or a single picture, depending on the entry's feed count. Covers go through a public OSS URL,
 * and feed pictures go through a private one. Both URLs resolve asynchronously into a callback
 * that holds the exact image view to load.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.mvp.model.ItemMusicWallModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemMusicWallView;

/**
 * 音乐列表
 */
public class MusicWallPresenter extends BasePresenter<ItemMusicWallView, ItemMusicWallModel> {

    public MusicWallPresenter(ItemMusicWallView profileUserView) {
        super(profileUserView);
    }

    @Override
    public void bindModel(ItemMusicWallModel model) {
        ItemMusicDataEntity itemMusicData = model.getItemMusicData();
        view.getTextMusicName().setText(itemMusicData.getMusicName());
        view.getTextMusicAuthor().setText(itemMusicData.getSinger());
        view.setOnClickListener(MusicWallClickListener.create(this, itemMusicData, model));
        loadCover(true, view.getImageMusicCover(), OssFileServerType.MUSIC_COVER, itemMusicData.getCover());
        // A count of 2 or more selects the stacked layout with photo-card icons and a count badge.
        // A count of 1, 0 or less shows the single picture with no badge.
        if (itemMusicData.getCount() > 1) {
            bindMultiplePictures(itemMusicData);
        } else {
            bindSinglePicture(itemMusicData);
        }
    }

    /**
     * This branch and bindSinglePicture each set the visibility of every view they toggle.
     * Switching a recycled cell between the two layouts therefore leaves no stale icons or badge.
     */
    private void bindMultiplePictures(ItemMusicDataEntity itemMusicData) {
        view.getImageFeedPicture().setVisibility(View.VISIBLE);
        view.getImageFeedSinglePicture().setVisibility(View.GONE);
        view.getIconPhotoCard2().setVisibility(View.VISIBLE);
        view.getIconPhotoCard3().setVisibility(View.VISIBLE);
        loadCover(false, view.getImageFeedPicture(), OssFileServerType.FEED_IMG_256, itemMusicData.getLastePhoto());
        view.getTextTotalFeedCount().setText(String.valueOf(itemMusicData.getCount()));
        // The caller only enters this method when the count is above 1, so the badge ends up
        // visible here.
        view.getTextTotalFeedCount().setVisibility(itemMusicData.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    private void bindSinglePicture(ItemMusicDataEntity itemMusicData) {
        view.getImageFeedPicture().setVisibility(View.GONE);
        view.getImageFeedSinglePicture().setVisibility(View.VISIBLE);
        view.getIconPhotoCard2().setVisibility(View.GONE);
        view.getIconPhotoCard3().setVisibility(View.GONE);
        view.getTextTotalFeedCount().setVisibility(View.GONE);
        loadCover(false, view.getImageFeedSinglePicture(), OssFileServerType.FEED_IMG_256, itemMusicData.getLastePhoto());
    }

    /**
     * When isCover is true, the public URL and the DefaultImageOptions callback are used.
     * Otherwise the private URL and the plain ImageOptions callback are used. The view parameter
     * shadows the presenter's view field, so each callback targets the specific image passed in.
     */
    private void loadCover(boolean isCover, FlowImageView view, OssFileServerType fileServerType, String url) {
        if (isCover) {
            OssManager.getPublicUrl(fileServerType, url, MusicCoverLoadCallback.create(view));
        } else {
            OssManager.getPrivateUrl(fileServerType, url, MusicPictureLoadCallback.create(view));
        }
    }
}
