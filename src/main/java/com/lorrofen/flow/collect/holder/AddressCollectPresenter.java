/*
 * Binds an address card in the collect list: the place name, a formatted photo count, a click
 * handler that opens the location, and a cover preview. With no photos, all preview views are
 * hidden. Otherwise the first photo is loaded as the cover and both stacked card icons are shown.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.cover.CollectImageUrls;
import com.lorrofen.flow.collect.model.AddressCollectListModel;
import com.lorrofen.flow.collect.view.ItemAddressCollectListView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;

import java.util.List;

public class AddressCollectPresenter extends BasePresenter<ItemAddressCollectListView, AddressCollectListModel> {

    public AddressCollectPresenter(ItemAddressCollectListView itemAddressCollectListView) {
        super(itemAddressCollectListView);
    }

    @Override
    public void bind(AddressCollectListModel model) {
        view.getTextAddress().setText(model.getCategoryListBean().getName());
        view.getTextTotalFeedCount().setText(ResourceUtils.getFormattedString(R.string.text_photo_total_count, model.getCategoryListBean().getPhotoNum()));
        // Replaced on every bind, so a recycled card opens the location of its current model.
        view.setOnClickListener(AddressCardClickListener.create(model));


        if (CollectionUtils.isEmpty(model.getCategoryListBean().getPhotos())) {
            hidePhotos();
        } else {
            bindPhotos(model.getCategoryListBean().getPhotos());
        }
    }

    private void bindPhotos(List<CollectCategoryListResponse.PhotoBean> photoList) {
        view.getImageFeedPicture().setVisibility(View.VISIBLE);
        // The single-picture view stays hidden in both branches; only the main picture view ever
        // shows a photo.
        view.getImageFeedSinglePicture().setVisibility(View.GONE);
        view.getIconPhotoCard2().setVisibility(View.VISIBLE);
        view.getIconPhotoCard3().setVisibility(View.VISIBLE);
        // Only the first photo is used, however many the list holds; bind has already ruled out an
        // empty list.
        view.getImageFeedPicture().load(CollectImageUrls.getFeedCoverUrl(photoList.get(0)));
    }

    private void hidePhotos() {
        view.getImageFeedPicture().setVisibility(View.GONE);
        view.getImageFeedSinglePicture().setVisibility(View.GONE);
        view.getIconPhotoCard2().setVisibility(View.GONE);
        view.getIconPhotoCard3().setVisibility(View.GONE);
    }

}
