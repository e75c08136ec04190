/*
 * Presents a row of two square feed thumbnails. The constructor sizes both cells from the screen
 * width; bindData copies the model's entities into a queue, takes the first two, shows or hides
 * each cell and its video badge, and requests a private image URL per cell. Each URL arrives
 * through FirstItemImageCallback or SecondItemImageCallback, which call showFirstItemImage or
 * showSecondItemImage to draw it over a colour taken from the entity's photo hue.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.model.ItemDoubleFeedModel;
import com.lorrofen.flow.main.mvp.view.ItemDoubleFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class ItemDoubleFeedPresenter extends BasePresenter<ItemDoubleFeedView, ItemDoubleFeedModel> {

    private FeedItemHelper itemHelper;
    /**
     * Reused across binds, and emptied at the start of each bindData before the new entities are
     * added.
     */
    private LinkedList<ItemFeedDataEntity> pendingEntities;

    public ItemDoubleFeedPresenter(ItemDoubleFeedView view) {
        super(view);
        itemHelper = new FeedItemHelper(view.getContext());
        pendingEntities = new LinkedList<>();
        setImageSize();

    }

    @Override
    public void bindData(ItemDoubleFeedModel model) {
        pendingEntities.clear();
        pendingEntities.addAll(model.getDataEntityList());

        // pollFirst returns null on an empty queue: a model with one entity shows the first cell
        // and hides the second, and entities past the second are not shown.
        final ItemFeedDataEntity first = pendingEntities.pollFirst();
        view.getImageFirstItem().setVisibility(first == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageIconVideoFirst().setVisibility(itemHelper.isVideoFeed(first) ? View.VISIBLE : View.INVISIBLE);
        // A null entity sends an empty cover URL, and the callback still carries that null entity.
        OssManager.getPrivateUrl(itemHelper.getImageServerType(first), first == null ? "" : itemHelper.getCoverUrl(first), FirstItemImageCallback.create(this, first));

        // throttleFirst drops repeat clicks that come within one second of the last accepted one.
        RxView.clicks(view.getImageFirstItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                itemHelper.openFeed(first, model.getChannel(), model.getRecoTimestamp());
            }
        });

        final ItemFeedDataEntity secondEntity = pendingEntities.pollFirst();
        view.getImageSecondItem().setVisibility(secondEntity == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageIconVideoSecond().setVisibility(itemHelper.isVideoFeed(secondEntity) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(itemHelper.getImageServerType(secondEntity), secondEntity == null ? "" : itemHelper.getCoverUrl(secondEntity), SecondItemImageCallback.create(this, secondEntity));
        RxView.clicks(view.getImageSecondItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                itemHelper.openFeed(secondEntity, model.getChannel(), model.getRecoTimestamp());
            }
        });
    }

    static void showFirstItemImage(ItemDoubleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        // An empty hue string is passed when the entity is null.
        presenter.view.getImageFirstItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    static void showSecondItemImage(ItemDoubleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageSecondItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    private void setImageSize() {
        int screenWidth = ViewUtils.getScreenWidth(view.getContext());
        // Cells are a third of the screen less 3dp: for a 1080px screen at density 3, (1080 - 9) /
        // 3 = 357px per side.
        int width = (screenWidth - ViewUtils.dpToPxFromApp(3)) / 3;
        itemHelper.setSquareSize(view.getImageFirstItem(), width);
        itemHelper.setSquareSize(view.getImageSecondItem(), width);
    }

}
