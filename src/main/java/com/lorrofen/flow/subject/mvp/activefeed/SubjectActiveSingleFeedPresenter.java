/*
 * Binds a cell holding one feed image, following the same steps as the double-feed presenter for
 * its first slot only. It takes the first entity of the model's list and sets the visibility of
 * the image, selection flag and video icon. It then requests the cover URL through OssManager with
 * a SingleFeedImageCallback and subscribes to throttled clicks.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.view.View;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.view.ItemSingleFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveSingleFeedModel;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class SubjectActiveSingleFeedPresenter extends BasePresenter<ItemSingleFeedView, SubjectActiveSingleFeedModel>{
    private LinkedList<ItemFeedDataEntity> pendingFeeds;
    private FeedItemHelper itemHelper;

    public SubjectActiveSingleFeedPresenter(ItemSingleFeedView view) {
        super(view);
        this.itemHelper = new FeedItemHelper(view.getContext());
        this.pendingFeeds = new LinkedList<>();
        setupImageSize();
    }

    /**
     * An empty entity list leaves first null, which hides the image and the selection flag and
     * requests an empty path.
     */
    @Override
    public void bind(SubjectActiveSingleFeedModel model) {
        pendingFeeds.clear();
        pendingFeeds.addAll(model.getDataEntityList());
        ItemFeedDataEntity first = pendingFeeds.pollFirst();
        view.getImageFirstItem().setVisibility(first == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageFirstSelectionFlag().setVisibility(first != null && first.isSelected()? View.VISIBLE: View.INVISIBLE);
        view.getImageIconVideoFirst().setVisibility(itemHelper.isVideoFeed(first) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(itemHelper.getImageServerType(first), first == null ? "" :itemHelper.getCoverUrl(first), SingleFeedImageCallback.create(this, first));
        RxView.clicks(view.getImageFirstItem())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(new LoggingSubscriber<Void>() {
                @Override
                public void onCompleted() {
                    itemHelper.openSubjectDetail(first, model.getAllFeedList());
                }
            });
    }

    /**
     * Runs from SingleFeedImageCallback with the entity captured at bind time; a null entity gives
     * parseColorSafe an empty string.
     */
    static void loadFirstImage(SubjectActiveSingleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageFirstItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    /**
     * Makes the image the same square as each double-feed image: (screen width in px - 3 dp in px)
     * / 3, using integer division.
     */
    private void setupImageSize() {
        int itemWidth = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3f)) / 3;
        itemHelper.setSquareSize(this.view.getImageFirstItem(), itemWidth);
    }
}
