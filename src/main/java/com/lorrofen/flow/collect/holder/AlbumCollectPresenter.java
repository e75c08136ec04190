/*
 * Binds an album card in the collect list and opens the album's detail screen on click. The card
 * has three cover slots that fill from the right as the photo count grows. The owner id passed to
 * the detail screen is the one set through setAlbumId, or the current user's id when none was set.
 */
package com.lorrofen.flow.collect.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.activity.FavoritesDetailActivity;
import com.lorrofen.flow.collect.cover.CollectImageUrls;
import com.lorrofen.flow.collect.model.AlbumCollectListModel;
import com.lorrofen.flow.collect.view.ItemAlbumCollectListView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;

import java.util.List;

public class AlbumCollectPresenter extends BasePresenter<ItemAlbumCollectListView, AlbumCollectListModel> {

    /**
     * -1 means no id was set, in which case getOwnerId falls back to the current user's id.
     */
    private long albumId = -1;

    public AlbumCollectPresenter(ItemAlbumCollectListView itemAlbumCollectListView) {
        super(itemAlbumCollectListView);
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public void bind(AlbumCollectListModel model) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin = model.getMarginTop();
        view.getTextAlbumName().setText(model.getCategoryListBean().getName());
        view.getTextTotalFeedCount().setText(ResourceUtils.getFormattedString(R.string.text_feed_count, model.getCategoryListBean().getPhotoNum()));
        view.setOnClickListener(AlbumCardClickListener.create(this, model));
        if (CollectionUtils.isEmpty(model.getCategoryListBean().getPhotos())) {
            view.getLayoutFirst().setVisibility(View.GONE);
            view.getLayoutSecond().setVisibility(View.GONE);
            view.getLayoutThird().setVisibility(View.GONE);
        } else {
            List<CollectCategoryListResponse.PhotoBean> photoList = model.getCategoryListBean().getPhotos();
            // Slots fill from the right. One photo shows only the third slot. Two photos show the
            // second and third slots with photos 0 and 1. Three photos show all slots with photos
            // 0, 1 and 2 from left to right.
            if (photoList.size() == 1) {
                view.getLayoutFirst().setVisibility(View.GONE);
                view.getLayoutSecond().setVisibility(View.GONE);
                view.getLayoutThird().setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(view.getThirdImage(), CollectImageUrls.getFeedCoverUrl(photoList.get(0)));
            }
            if (photoList.size() == 2) {
                view.getLayoutFirst().setVisibility(View.GONE);
                view.getLayoutSecond().setVisibility(View.VISIBLE);
                view.getLayoutThird().setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(view.getSecondImage(), CollectImageUrls.getFeedCoverUrl(photoList.get(0)));
                ImageLoader2.loadDefault(view.getThirdImage(), CollectImageUrls.getFeedCoverUrl(photoList.get(1)));
            }
            if (photoList.size() == 3) {
                view.getLayoutFirst().setVisibility(View.VISIBLE);
                view.getLayoutSecond().setVisibility(View.VISIBLE);
                view.getLayoutThird().setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(view.getFirstImage(), CollectImageUrls.getFeedCoverUrl(photoList.get(0)));
                ImageLoader2.loadDefault(view.getSecondImage(), CollectImageUrls.getFeedCoverUrl(photoList.get(1)));
                ImageLoader2.loadDefault(view.getThirdImage(), CollectImageUrls.getFeedCoverUrl(photoList.get(2)));
            }
        }
    }

    void openAlbumDetail(AlbumCollectListModel model, View v) {
        // Passes the owner from getOwnerId, the category's id and the fixed value 1; the clicked
        // view is not used.
        FavoritesDetailActivity.launch(view.getContext(), getOwnerId(), model.getCategoryListBean().getId(), 1);
    }

    final long getOwnerId() {
        return albumId != -1 ? albumId : FlowApplication.getUserInfoDataProvider().getCurrentUserId();
    }
}
