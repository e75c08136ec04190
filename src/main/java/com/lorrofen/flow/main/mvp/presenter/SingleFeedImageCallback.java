/*
 * Bridges the cover-URL lookup started in SingleFeedPresenter.bind to the first image view: when
 * onResult delivers the URL, it loads that URL together with a color parsed from the bound
 * entity's photo hue.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class SingleFeedImageCallback
        implements ResultListener {

    private final SingleFeedPresenter owner;

    private final ItemFeedDataEntity entity;

    public static ResultListener create(SingleFeedPresenter owner, ItemFeedDataEntity entity) {
        return new SingleFeedImageCallback(owner, entity);
    }

    private SingleFeedImageCallback(SingleFeedPresenter owner, ItemFeedDataEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onResult(String result) {
        // A null entity yields an empty hue string here instead of a null dereference.
        owner.view.getImageFirstItem().loadImage(result, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }
}
