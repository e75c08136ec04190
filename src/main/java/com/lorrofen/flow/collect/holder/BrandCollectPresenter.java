/*
 * Binds one brand row in a collect list: the brand name, a formatted photo count, a tap that opens
 * the brand's feed detail by name, and a cover preview. bind picks bindPhotos or hidePhotos
 * depending on whether the category has photos. Both set the visibility of all four image views,
 * so a row bound again never keeps image state from an earlier bind.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.cover.CollectImageUrls;
import com.lorrofen.flow.collect.model.BrandCollectListModel;
import com.lorrofen.flow.collect.view.ItemBrandCollectListView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.utils.SimplePageNavigator;

import java.util.List;

public class BrandCollectPresenter extends BasePresenter<ItemBrandCollectListView, BrandCollectListModel> {


    public BrandCollectPresenter(ItemBrandCollectListView view) {
        super(view);
    }

    @Override
    public void bind(final BrandCollectListModel model) {
        view.getTextBrandName().setText(model.getCategoryListBean().getName());
        view.getTextTotalFeedCount().setText(ResourceUtils.getFormattedString(R.string.text_photo_total_count, model.getCategoryListBean().getPhotoNum()));
        // The listener captures this bind's model and is replaced on each bind, so a tap opens the
        // most recently bound brand.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimplePageNavigator.openBrandFeedDetail(model.getCategoryListBean().getName());
            }
        });
        // An empty photo list hides the preview; bindPhotos reads element 0, and this check keeps
        // it from running on an empty list.
        if(CollectionUtils.isEmpty(model.getCategoryListBean().getPhotos())){
            hidePhotos();
        }else{
            bindPhotos(model.getCategoryListBean().getPhotos());
        }
    }

    private void bindPhotos(List<CollectCategoryListResponse.PhotoBean> photoBeanList){
        view.getImageFeedPicture().setVisibility(View.VISIBLE);
        view.getImageFeedSinglePicture().setVisibility(View.GONE);
        view.getIconPhotoCard2().setVisibility(View.VISIBLE);
        view.getIconPhotoCard3().setVisibility(View.VISIBLE);
        // Only the first photo is loaded. Card icons 2 and 3 are shown whatever the list size, so
        // a single photo still shows both.
        view.getImageFeedPicture().load(CollectImageUrls.getFeedCoverUrl(photoBeanList.get(0)), new ImageOptions[0]);
    }

    private void hidePhotos(){
        view.getImageFeedPicture().setVisibility(View.GONE);
        view.getImageFeedSinglePicture().setVisibility(View.GONE);
        view.getIconPhotoCard2().setVisibility(View.GONE);
        view.getIconPhotoCard3().setVisibility(View.GONE);
    }

}
