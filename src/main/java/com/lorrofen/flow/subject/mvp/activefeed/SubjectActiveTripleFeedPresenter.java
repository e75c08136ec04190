/*
 * Fills the three square image cells of a triple feed row with up to three feed entities. The
 * constructor sizes the cells once. bind then copies the model's entity list into a queue and
 * takes one entity from the front for each cell. For each cell it sets the visibility of the
 * image, the selection flag and the video icon, asks OssManager for a private cover URL, and
 * subscribes a throttled click that opens subject detail. Each URL request carries a per-cell
 * callback class that calls back into the matching static load method. That method draws the URL
 * with the entity's parsed hue.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.view.View;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.view.ItemTripleFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveTripleFeedModel;
import com.jakewharton.rxbinding.view.RxView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class SubjectActiveTripleFeedPresenter extends BasePresenter<ItemTripleFeedView, SubjectActiveTripleFeedModel> {

    /**
     * Shared helper for the video check, image server type, cover URL, square sizing and detail
     * navigation.
     */
    private FeedItemHelper feedHelper;
    /**
     * The queue lives as long as the presenter, so bind must clear it before refilling.
     */
    private LinkedList<ItemFeedDataEntity> feedEntities;

    public SubjectActiveTripleFeedPresenter(ItemTripleFeedView view) {
        super(view);
        feedHelper = new FeedItemHelper(view.getContext());
        feedEntities = new LinkedList<>();
        // Sizing runs once here, before any bind, and depends only on the screen width.
        getAppScreenHeight();
    }

    @Override
    public void bind(SubjectActiveTripleFeedModel model) {
        // If the queue were not cleared, items left over from an earlier model would land in this
        // row's cells. With five entries, the cells take entries one to three, and the last two
        // stay queued until the next bind clears them.
        feedEntities.clear();
        feedEntities.addAll(model.getDataEntityList());
        // pollFirst gives null when the list has fewer entries than cells. For example, a
        // two-entry list leaves thirdEntity null, which hides the third image and its selection
        // flag.
        final ItemFeedDataEntity firstEntity = feedEntities.pollFirst();
        view.getImageFirstItem().setVisibility(firstEntity == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageFirstSelectionFlag().setVisibility(firstEntity != null && firstEntity.isSelected() ? View.VISIBLE : View.INVISIBLE);
        view.getImageIconVideoFirst().setVisibility(feedHelper.isVideoFeed(firstEntity) ? View.VISIBLE : View.INVISIBLE);
        // For a null entity an empty key is sent instead of calling getCoverUrl, and the null
        // entity still travels in the callback to the hue lookup.
        OssManager.getPrivateUrl(feedHelper.getImageServerType(firstEntity), firstEntity == null ? "" : feedHelper.getCoverUrl(firstEntity), FirstImageLoadCallback.create(this, firstEntity));
        // throttleFirst lets only the first click in each one-second window through. The handler
        // uses this cell's captured entity and the model's full feed list.
        RxView.clicks(view.getImageFirstItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                feedHelper.openSubjectDetail(firstEntity, model.getAllFeedList());
            }
        });
        // The second cell follows the same steps as the first, using the next queued entity.
        final ItemFeedDataEntity secondEntity = feedEntities.pollFirst();
        view.getImageSecondItem().setVisibility(secondEntity == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageSecondSelectionFlag().setVisibility(secondEntity != null && secondEntity.isSelected() ? View.VISIBLE : View.INVISIBLE);
        view.getImageIconVideoSecond().setVisibility(feedHelper.isVideoFeed(secondEntity) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(feedHelper.getImageServerType(secondEntity), secondEntity == null ? "" : feedHelper.getCoverUrl(secondEntity), SecondImageLoadCallback.create(this, secondEntity));
        RxView.clicks(view.getImageSecondItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                feedHelper.openSubjectDetail(secondEntity, model.getAllFeedList());
            }
        });
        // The third cell takes the last queued entity that is shown. Any further entries are not
        // displayed.
        final ItemFeedDataEntity thirdEntity = feedEntities.pollFirst();
        view.getImageThirdItem().setVisibility(thirdEntity == null ? View.INVISIBLE : View.VISIBLE);
        view.getImageThirdSelectionFlag().setVisibility(thirdEntity != null && thirdEntity.isSelected() ? View.VISIBLE : View.INVISIBLE);
        view.getImageIconVideoThird().setVisibility(feedHelper.isVideoFeed(thirdEntity) ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(feedHelper.getImageServerType(thirdEntity), thirdEntity == null ? "" : feedHelper.getCoverUrl(thirdEntity), ThirdImageLoadCallback.create(this, thirdEntity));
        RxView.clicks(view.getImageThirdItem()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                feedHelper.openSubjectDetail(thirdEntity, model.getAllFeedList());

            }
        });
    }

    /**
     * This method is package-private and static so that FirstImageLoadCallback can reach the
     * presenter's view. The null check on the entity avoids dereferencing null when the cell was
     * empty.
     */
    static void loadFirstImage(SubjectActiveTripleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageFirstItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    static void loadSecondImage(SubjectActiveTripleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageSecondItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    static void loadThirdImage(SubjectActiveTripleFeedPresenter presenter, ItemFeedDataEntity entity, String url) {
        presenter.view.getImageThirdItem().loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }

    /**
     * Cell side = (screen width − 3 dp in pixels) / 3, using integer division. For example, a 1080
     * px screen with 3 dp = 9 px gives (1080 − 9) / 3 = 357 px for each square.
     */
    private void getAppScreenHeight() {
        int width = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3.0f)) / 3;
        feedHelper.setSquareSize(view.getImageFirstItem(), width);
        feedHelper.setSquareSize(view.getImageSecondItem(), width);
        feedHelper.setSquareSize(view.getImageThirdItem(), width);
    }
}
