/*
 * Binds a cell showing up to two feed images side by side. Each bind copies the model's entity
 * list into pendingFeeds and takes the first two entries in order. For each entry it sets the
 * visibility of the image, selection flag and video icon. It then asks OssManager for the cover
 * URL, passing a callback that loads the URL into the matching image view, and subscribes to
 * throttled clicks. Square image sizes are set once, in the constructor.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.view.View;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.view.ItemDoubleFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveDoubleFeedModel;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class SubjectActiveDoubleFeedPresenter extends BasePresenter<ItemDoubleFeedView, SubjectActiveDoubleFeedModel> {
    /**
     * Scratch queue that is cleared and refilled on each bind; entries after the second are
     * ignored.
     */
    private LinkedList<ItemFeedDataEntity> pendingFeeds;
    private FeedItemHelper itemHelper;

    public SubjectActiveDoubleFeedPresenter(ItemDoubleFeedView view) {
        super(view);
        this.itemHelper = new FeedItemHelper(view.getContext());
        this.pendingFeeds = new LinkedList<>();
        setupImageSizes();
    }



    /**
     * pollFirst returns null on an empty queue, so with a one-item list the second cell is made
     * invisible and its URL is requested with an empty path.
     */
    @Override
    public void bind(SubjectActiveDoubleFeedModel model) {
        pendingFeeds.clear();
        pendingFeeds.addAll(model.getDataEntityList());
        ItemFeedDataEntity first = pendingFeeds.pollFirst();
        view.getImageFirstItem().setVisibility(first == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageFirstSelectionFlag().setVisibility(first != null && first.isSelected()? View.VISIBLE: View.INVISIBLE);
        view.getImageIconVideoFirst().setVisibility(itemHelper.isVideoFeed(first) ? View.VISIBLE : View.INVISIBLE);
        // The callback captures this entity so loadFirstImage can parse its photo hue along with
        // the resolved URL.
        OssManager.getPrivateUrl(itemHelper.getImageServerType(first), first == null ? "" :itemHelper.getCoverUrl(first), DoubleFeedFirstImageCallback.create(this, first));
        // throttleFirst drops further clicks within one second of an accepted one. The
        // subscriber's onCompleted passes this entity and the model's full feed list to
        // openSubjectDetail.
        RxView.clicks(view.getImageFirstItem())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(new LoggingSubscriber<Void>() {
                @Override
                public void onCompleted() {
                    itemHelper.openSubjectDetail(first, model.getAllFeedList());
                }
            });

        ItemFeedDataEntity second = pendingFeeds.pollFirst();
        view.getImageSecondItem().setVisibility(second == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageSecondSelectionFlag().setVisibility(second != null && second.isSelected()? View.VISIBLE: View.INVISIBLE);
        view.getImageIconVideoSecond().setVisibility(!itemHelper.isVideoFeed(second) ? View.INVISIBLE : View.VISIBLE);
        OssManager.getPrivateUrl(itemHelper.getImageServerType(second), second == null ? "" :itemHelper.getCoverUrl(second), DoubleFeedSecondImageCallback.create(this, second));
        RxView.clicks(view.getImageSecondItem())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(new LoggingSubscriber<Void>() {
                @Override
                public void onCompleted() {
                    itemHelper.openSubjectDetail(second, model.getAllFeedList());
                }
            });
    }

    /**
     * Called from DoubleFeedFirstImageCallback; a null entity gives parseColorSafe an empty
     * string.
     */
    static void loadFirstImage(SubjectActiveDoubleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageFirstItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    static void loadSecondImage(SubjectActiveDoubleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageSecondItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    /**
     * Sizes each image as one third of the screen width: with a 1080 px screen where 3 dp equals 9
     * px, each square is (1080 - 9) / 3 = 357 px, and integer division drops any remainder.
     */
    private void setupImageSizes() {
        int itemWidth = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3f)) / 3;
        itemHelper.setSquareSize(this.view.getImageFirstItem(), itemWidth);
        itemHelper.setSquareSize(this.view.getImageSecondItem(), itemWidth);
    }

}
