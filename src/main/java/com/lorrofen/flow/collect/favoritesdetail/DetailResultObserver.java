/*
 * Turns each detail result from the view model into list updates on the owning controller. Null
 * values and loading states are ignored. A finished result either takes the data path or only ends
 * the refresh. On the data path, selection is cleared and the response callback fires only for a
 * first page. The list is then updated, and the next cursor is stored last.
 */
package com.lorrofen.flow.collect.favoritesdetail;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;

final class DetailResultObserver implements Observer {
    private final FavoritesDetailController controller;

    private DetailResultObserver(FavoritesDetailController controller) {
        this.controller = controller;
    }

    public static Observer create(FavoritesDetailController controller) {
        // Factory that returns the listener typed as a plain Observer bound to one controller.
        return new DetailResultObserver(controller);
    }

    @Override
    public void onChanged(Object o) {
        // The observer is raw, so the value is cast unchecked. A value that is not a Resource
        // fails here with a ClassCastException.
        Resource<FavoritesDetailResponse> favoritesDetailResponseResource = (Resource<FavoritesDetailResponse>) o;

        if (favoritesDetailResponseResource != null) {
            if (!favoritesDetailResponseResource.isLoading()) {
                // The data branch is entered only when the resource reports isFailed (the
                // network's data) and still carries response data; any other answer only stops the
                // refresh or load-more spinner.
                if (favoritesDetailResponseResource.data != null && favoritesDetailResponseResource.isFailed() && favoritesDetailResponseResource.data.getData() != null) {
                    if (controller.isFirstPage()) {
                        //刷新时 清空选中状态
                        controller.listPresenter.clearSelection();

                    }

                    FavoritesDetailResponse.ResultData resultData = favoritesDetailResponseResource.data.getData();

                    // The response callback receives only first-page responses, and only when one
                    // has been set.
                    if (controller.responseCallback != null && controller.isFirstPage()) {
                        controller.responseCallback.call(favoritesDetailResponseResource.data);
                    }
                    //列表更新
                    controller.listPresenter.onLoadMoreResult(controller.isFirstPage());
                    //添加数据
                    controller.listPresenter.appendFeeds(resultData.getFeedList());
                    controller.renderResult(controller.isFirstPage(), resultData, controller.editMode);
                    // Stored after rendering because isFirstPage reads this cursor. Setting it
                    // earlier would make a first page render as an appended page.
                    controller.nextCursor = resultData.getNext();
                } else {
                    //列表更新
                    controller.listPresenter.onRefreshResult(controller.isFirstPage());
                }
            }
        }
    }
}
