/*
 * Binds a single-feed item. The model's entity list is copied into a queue, and its first entity
 * decides whether the first image and the video icon show. That entity's cover URL is resolved
 * through OssManager, with SingleFeedImageCallback loading the result. A throttled click on the
 * image opens that feed with the model's channel and recommendation timestamp.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.model.ItemSingleFeedModel;
import com.lorrofen.flow.main.mvp.view.ItemSingleFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class SingleFeedPresenter extends BasePresenter<ItemSingleFeedView, ItemSingleFeedModel> {

    private FeedItemHelper feedHelper;
    private LinkedList<ItemFeedDataEntity> pendingEntities;

    public SingleFeedPresenter(ItemSingleFeedView view) {
        super(view);
        feedHelper = new FeedItemHelper(view.getContext());
        pendingEntities = new LinkedList<>();
        // Must run after feedHelper is created, since setupImageSize uses it.
        setupImageSize();
    }

    @Override
    public void bind(final ItemSingleFeedModel model) {

        pendingEntities.clear();
        // addAll throws NullPointerException if getDataEntityList returns null.
        pendingEntities.addAll(model.getDataEntityList());

        // pollFirst returns null when the list is empty, and that null is carried into the
        // visibility checks, the URL request and the click handler.
        final ItemFeedDataEntity entity = pendingEntities.pollFirst();

        view.getImageFirstItem().setVisibility(entity == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageIconVideoFirst().setVisibility(feedHelper.isVideoFeed(entity) ? View.VISIBLE : View.INVISIBLE);

        ResultListener listener = SingleFeedImageCallback.create(this, entity);
        OssManager.getPrivateUrl(feedHelper.getImageServerType(entity),
                entity == null ? "" : feedHelper.getCoverUrl(entity), listener);

        // clicks are throttled to one per second
        RxView.clicks(view.getImageFirstItem()).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        feedHelper.openFeed(entity, model.getChannel(), model.getRecoTimestamp());
                    }
                });
    }

    private void setupImageSize() {
        // Three squares share the screen width less 3 dp, and integer division rounds down: on a
        // 1080 px screen where 3 dp is 9 px, (1080 - 9) / 3 gives 357 px.
        int imageSize = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3.0F)) / 3;
        feedHelper.setSquareSize(view.getImageFirstItem(), imageSize);
    }
}
