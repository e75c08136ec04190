/*
 * Handles each card-list result from the view model. It drops null and loading results and reports
 * onLoadStart for failed or empty results. When the user list is empty it signals end of list or
 * no more cards. Otherwise it records whether more pages exist and starts image preloading. The
 * cards reach the listener only after preloading, through PreloadCompleteAction and then
 * UserListDispatchRunnable.
 */
package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.LookFriendsCardData;

final class CardResponseObserver implements Observer {

    private final LookForFriendsPresenter presenter;

    private CardResponseObserver(LookForFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Observer create(LookForFriendsPresenter presenter) {
        return new CardResponseObserver(presenter);
    }

    @Override
    public void onChanged(@Nullable Object cardResource) {
        Resource<LookFriendsCardResponse> resource = (Resource<LookFriendsCardResponse>) cardResource;
        // Results for which isLoading() is true are skipped here, and so are null ones.
        if (resource == null || resource.isLoading()) {
            return;
        }
        // With no data, or when isSuccess() is false, the listener gets onLoadStart.
        if (resource.data == null || !resource.isSuccess()) {
            presenter.cardListener.onLoadStart();
            return;
        }
        LookFriendsCardData data = resource.data.getData();
        // The hasEnd check runs first, so it wins when both flags are set. With a non-empty list,
        // either flag falls through to the preload branch.
        if (data.isHasEnd() && CollectionUtils.isEmpty(data.getUserList())) {
            presenter.cardListener.onLoadFailed();
        } else if (data.isHasExceed() && CollectionUtils.isEmpty(data.getUserList())) {
            presenter.cardListener.onLoadComplete();
        } else {
            // hasMore is set before preloading starts, so isHasMore() already reflects this page
            // while the images download. For example, hasExceed true with 3 users gives hasMore
            // false, and the 3 cards are still delivered.
            presenter.hasMore = !data.isHasExceed();
            presenter.preloadCardImages(data, PreloadCompleteAction.create(presenter, data));
        }
    }
}
