/*
 * Drives paged loading of one detail list. refresh and loadMore ask the view model for a page at
 * the current cursor. The observer registered in the constructor writes each answer back into the
 * list controller and advances the cursor. A cursor of zero marks the first page, so refresh
 * resets it before requesting, while loadMore reuses the cursor left by the last response.
 */
package com.lorrofen.flow.collect.favoritesdetail;

import android.support.v4.app.Fragment;

import com.lorrofen.flow.collect.detaillist.DetailListController;
import com.lorrofen.flow.collect.viewmodel.DetailViewModel;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.listener.Callback2;

public class FavoritesDetailController {
    /**
     * Package-visible so the result observer can store the next cursor after each page.
     */
    long nextCursor;
    final DetailListController listPresenter;
    private final DetailViewModel viewModel;
    private int requestType;
    private long userId;
    private String albumKey;
    Callback2<FavoritesDetailResponse> responseCallback;
    public long getNextCursor() {
        return nextCursor;
    }

    /**
     * Handed to the list each time a page is rendered, so newly added items show their selection
     * box while edit mode is on.
     */
    boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setResponseCallback(Callback2<FavoritesDetailResponse> responseCallback) {
        this.responseCallback = responseCallback;
    }

    public FavoritesDetailController(DetailListController presenter, Fragment fragment, DetailViewModel viewModel,long userId, String albumKey, int pageType) {
        this.listPresenter = presenter;
        this.albumKey = albumKey;
        this.userId = userId;
        this.viewModel = viewModel;
        this.requestType = pageType;
        // Observes with the fragment as lifecycle owner, so results arrive only while the fragment
        // is active and the registration ends with it.
        this.viewModel.getDetailResult().observe(fragment, DetailResultObserver.create(this));
    }

    /**
     * 是否为第一页
     */
    final boolean isFirstPage() {
        return nextCursor == 0;
    }


    public void renderResult(boolean isFirstPage, FavoritesDetailResponse.ResultData data, boolean editMode) {
        listPresenter.updateList(isFirstPage, data, data.getFeedList(), editMode);
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        nextCursor = 0;
        // Shows the spinner before the request so that the first-page result can stop it.
        listPresenter.startRefresh();
        viewModel.requestDetail(userId, albumKey, requestType, nextCursor);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Sends the cursor stored from the previous response. Before any response it is still
        // zero, which makes the page a first page.
        viewModel.requestDetail(userId, albumKey, requestType, nextCursor);
    }

    /**
     * 设置是否可编辑状态
     */
    public void setEditable(boolean editable){
        listPresenter.setEditable(editable);
    }

}
