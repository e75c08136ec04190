/*
 * Shows up to three feed covers side by side as equal squares, using the first three entries of
 * the model's list. The constructor sizes the squares once. Each bind then refills a reusable
 * queue and pops one entry per slot. For each slot it sets visibility, the video badge and the
 * hue-tinted cover, loaded once its private URL resolves, and subscribes a one-second-throttled
 * click stream that opens that entry through FeedItemHelper.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.model.ItemTripleFeedModel;
import com.lorrofen.flow.main.mvp.view.ItemTripleFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class ItemTripleFeedPresenter extends BasePresenter<ItemTripleFeedView, ItemTripleFeedModel> {

    /**
     * Creates once per presenter from the view's context. It supplies server types, cover URLs,
     * square sizing and feed opening.
     */
    private FeedItemHelper feedHelper;
    /**
     * Scratch queue reused on every bind and drained from the front.
     */
    private LinkedList<ItemFeedDataEntity> feedItems;

    public ItemTripleFeedPresenter(ItemTripleFeedView view) {
        super(view);
        // The helper must exist before initImageSizes, which calls it.
        feedHelper = new FeedItemHelper(view.getContext());
        feedItems = new LinkedList<>();
        //初始化每个item的正方形
        initImageSizes();
    }

    @Override
    public void bindData(ItemTripleFeedModel model) {
        // Cleared first so entries from a previous bind cannot fill this row's slots. Entries past
        // the third are left in the queue unused.
        feedItems.clear();
        feedItems.addAll(model.getDataEntityList());

        //first item
        final ItemFeedDataEntity firstItem = feedItems.pollFirst();
        // pollFirst gives null once the queue is empty, so a list of two leaves the third slot
        // INVISIBLE. A null entry still gets an empty path and an empty hue string.
        view.getImageFirstItem().setVisibility(firstItem == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageIconVideoFirst().setVisibility(feedHelper.isVideoFeed(firstItem) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(feedHelper.getImageServerType(firstItem), firstItem == null ? "" : feedHelper.getCoverUrl(firstItem), url ->
                view.getImageFirstItem().loadImageWithHue(url, ColorUtils.parseColorSafe(firstItem == null ? "" : firstItem.getPhotoHue())));
        // Subscribes on every bind. The handler captures this bind's entry and the model's channel
        // and recommendation timestamp.
        RxView.clicks(view.getImageFirstItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                feedHelper.openFeed(firstItem, model.getChannel(), model.getRecoTimestamp());
            }
        });

        //second item
        final ItemFeedDataEntity secondItem = feedItems.pollFirst();
        // Same steps as the first slot, for the next entry in the queue.
        view.getImageSecondItem().setVisibility(secondItem == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageIconVideoSecond().setVisibility(feedHelper.isVideoFeed(secondItem) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(feedHelper.getImageServerType(secondItem), secondItem == null ? "" : feedHelper.getCoverUrl(secondItem), url ->
                view.getImageSecondItem().loadImageWithHue(url, ColorUtils.parseColorSafe(secondItem == null ? "" : secondItem.getPhotoHue())));
        RxView.clicks(view.getImageSecondItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                feedHelper.openFeed(secondItem, model.getChannel(), model.getRecoTimestamp());
            }
        });

        //third item
        final ItemFeedDataEntity thirdItem = feedItems.pollFirst();
        // Same steps again, for the third entry.
        view.getImageThirdItem().setVisibility(thirdItem == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageIconVideoThird().setVisibility(feedHelper.isVideoFeed(thirdItem) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(feedHelper.getImageServerType(thirdItem), thirdItem == null ? "" : feedHelper.getCoverUrl(thirdItem), url ->
                view.getImageThirdItem().loadImageWithHue(url, ColorUtils.parseColorSafe(thirdItem == null ? "" : thirdItem.getPhotoHue())));
        RxView.clicks(view.getImageThirdItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                feedHelper.openFeed(thirdItem, model.getChannel(), model.getRecoTimestamp());
            }
        });
    }

    private void initImageSizes() {
        // Splits the screen width, less 3 dp, into three with integer division. For example, a
        // 1080 px screen where 3 dp is 9 px gives (1080 - 9) / 3 = 357 px per side.
        int size = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3.0F)) / 3;
        feedHelper.setSquareSize(view.getImageFirstItem(), size);
        feedHelper.setSquareSize(view.getImageSecondItem(), size);
        feedHelper.setSquareSize(view.getImageThirdItem(), size);
    }
}
