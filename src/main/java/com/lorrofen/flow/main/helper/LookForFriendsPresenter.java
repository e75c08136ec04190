/*
 * Connects the look-for-friends screen to its view model. The constructor subscribes observers to
 * the card and opt-card live data; applyFilter requests cards, and sendOptCard uploads a user's
 * action on a card. Card results pass through CardResponseObserver, which sets hasMore and calls
 * preloadCardImages. That pipeline flattens cards into feeds, resolves each feed's full image URL,
 * starts a cache download for it, and on completion schedules delivery of the user list to
 * cardListener. cardListener is used without a null check, so it needs to be set before the first
 * card result arrives.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.main.request.LookFriendsOptCardRequest;
import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.ItemCardFeedData;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.LookFriendsCardData;
import com.lorrofen.flow.data.model.type.OptCardType;
import com.lorrofen.flow.listener.DataCallback;
import com.lorrofen.flow.listener.LookFriendsListener;
import com.lorrofen.flow.main.fragment.LookForFriendsFragment;
import com.lorrofen.flow.main.viewmodel.LookFriendsViewModel;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;

import rx.Observable;
import rx.functions.Action1;

public class LookForFriendsPresenter {

    /**
     * Set by CardResponseObserver to the inverse of the server's hasExceed flag, and only for
     * pages that go on to preloading.
     */
    boolean hasMore;

    /**
     * Package-visible so that CardResponseObserver and UserListDispatchRunnable can call it
     * directly.
     */
    LookFriendsListener cardListener;
    DataCallback<LookForFriendsOptCardResponse> optCardResponseListener;
    private DataCallback<Boolean> optCardSuccessListener;

    private final LookFriendsViewModel viewModel;

    public boolean isHasMore() {
        return hasMore;
    }


    public void setCardListener(LookFriendsListener cardListener) {
        this.cardListener = cardListener;
    }


    public void setOptCardResponseListener(DataCallback<LookForFriendsOptCardResponse> optCardResponseListener) {
        this.optCardResponseListener = optCardResponseListener;
    }

    public void setOptCardSuccessListener(DataCallback<Boolean> optCardSuccessListener) {
        this.optCardSuccessListener = optCardSuccessListener;
    }

    public LookForFriendsPresenter(LookForFriendsFragment fragment, LookFriendsViewModel viewModel) {
        this.viewModel = viewModel;
        // Both observers are bound to the fragment's lifecycle. LiveData therefore delivers
        // results only while the fragment is active and removes the observers when it is
        // destroyed.
        viewModel.getCardData().observe(fragment, CardResponseObserver.create(this));
        viewModel.getOptCardData().observe(fragment, OptCardResponseObserver.create(this));
    }

    public void applyFilter(LookFriendsCardRequest.RecFilter filter) {
        if (viewModel != null) {
            viewModel.loadLookFriendsCards(filter);
        }
    }

    public void sendOptCard(LookFriendsOptCardRequest.ItemOptCardData card) {
        if (viewModel != null) {


            // The success callback fires before the upload is requested, and only for right-slide
            // or like actions. Other action types are uploaded without it.
            if (optCardSuccessListener != null && (card.getType() == OptCardType.RIGHT_SLIDE.getValue() || card.getType() == OptCardType.LIKE.getValue())) {
                optCardSuccessListener.call(true);
            }
            viewModel.uploadCardOptRecord(card);
        }
    }

    private void downloadImage(String imageUrl) {

        // The file name is derived from the URL, so the same URL maps to the same cache path on
        // every preload.
        final String fileName = PathUtils.toSafeFileName(imageUrl) + ".jpg";
        final String filePath = PathConfig.imageCachePath + fileName;

        DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(imageUrl, filePath);
        downloadTask.setListener2(new CacheDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                // The task is released in both the completed and the error callbacks, so it is
                // freed however the download ends.
                downloadTask.release();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                downloadTask.release();
            }
        });

        downloadTask.start();
    }

    final void preloadCardImages(LookFriendsCardData data, final Action1<Void> callback) {
        // nullToEmpty turns a null user list into an empty stream. That stream completes at once
        // and still runs the callback. Using concatMap keeps the card and feed order.
        Observable.from(CollectionUtils.nullToEmpty(data.getUserList()))
                .concatMap(FeedListExtractor.getInstance()) // 将每个ItemCardData转换为其中每一个ItemCardFeedData 事件
                .concatMap(PhotoUrlResolver.getInstance())//设置大图地址
                .compose(ThreadUtils.composeSchedulers())
                .subscribe(new FlowSubscriber() {
                    @Override
                    public void onNext(Object item) {
                        cacheFullImage((ItemCardFeedData) item);
                    }

                    public void cacheFullImage(ItemCardFeedData itemCardFeedData) {
                        String fullImageUrl = itemCardFeedData.getFullImageUrl();
                        if (ObjectUtils.isNotEmpty(fullImageUrl)) {
                            downloadImage(fullImageUrl);
                        }
                    }


                    // Runs once every feed has been passed to downloadImage. It is not tied to the
                    // download listeners' completed or error callbacks.
                    @Override
                    public void onCompleted() {
                        callback.call(null);
                    }
                });
    }
}
