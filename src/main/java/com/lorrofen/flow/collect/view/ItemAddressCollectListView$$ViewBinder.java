/*
 * Fills the six @Bind fields of ItemAddressCollectListView from its child views and clears them
 * again; ButterKnife.bind finds this class through the target class name plus the $$ViewBinder
 * suffix and calls bind with the row as both target and source.
 */
package com.lorrofen.flow.collect.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAddressCollectListView$$ViewBinder<T extends ItemAddressCollectListView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line looks up an id under source and casts it to the field's declared type; a missing
     * id or a mismatched type ends binding with an error quoting the field string.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textAddress = finder.castView(finder.findRequiredView(source, R.id.text_address, "field 'textAddress'"), R.id.text_address, "field 'textAddress'");
        target.textTotalFeedCount = finder.castView(finder.findRequiredView(source, R.id.text_total_feed_count, "field 'textTotalFeedCount'"), R.id.text_total_feed_count, "field 'textTotalFeedCount'");
        target.imageFeedPicture = finder.castView(finder.findRequiredView(source, R.id.image_feed_picture, "field 'imageFeedPicture'"), R.id.image_feed_picture, "field 'imageFeedPicture'");
        target.imageFeedSinglePicture = finder.castView(finder.findRequiredView(source, R.id.image_feed_single_picture, "field 'imageFeedSinglePicture'"), R.id.image_feed_single_picture, "field 'imageFeedSinglePicture'");
        target.iconPhotoCard3 = finder.castView(finder.findRequiredView(source, R.id.icon_photo_card3, "field 'iconPhotoCard3'"), R.id.icon_photo_card3, "field 'iconPhotoCard3'");
        target.iconPhotoCard2 = finder.castView(finder.findRequiredView(source, R.id.icon_photo_card2, "field 'iconPhotoCard2'"), R.id.icon_photo_card2, "field 'iconPhotoCard2'");
    }

    /**
     * Clears every reference, after which the row's getters return null.
     */
    @Override
    public void unbind(T target) {
        target.textAddress = null;
        target.textTotalFeedCount = null;
        target.imageFeedPicture = null;
        target.imageFeedSinglePicture = null;
        target.iconPhotoCard3 = null;
        target.iconPhotoCard2 = null;
    }
}
