/*
 * Passes loaded feed-detail data into the fragment: the paging cursors from its comment info go to
 * the comment list presenter, its user to the send helper, and then the fragment is notified and
 * binds the data.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;

/**
 * Hands loaded detail data to the fragment.
 */
final class FeedDetailDataListener implements Callback2 {

    private final ItemBibiFeedDetailFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private FeedDetailDataListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailDataListener(fragment);
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException if the argument is not an ItemBibiFeedDetailData; a
        // null argument passes through unchanged.
        fragment.feedDetail = ((ItemBibiFeedDetailResponse.ItemBibiFeedDetailData) arg);
        // Reads the comment info from the field just assigned, so a null argument throws
        // NullPointerException here, before the presenter or helper changes.
        fragment.commentListPresenter.setNext(fragment.feedDetail.getCommentInfo().getNext());
        fragment.commentListPresenter.setPreNext(fragment.feedDetail.getCommentInfo().getPreNext());
        BibiUserInfo beepFeedUser = ((ItemBibiFeedDetailResponse.ItemBibiFeedDetailData) arg).getCommentInfo().getBeepFeedUser();
        fragment.commentSendHelper.setBibiUserInfo(beepFeedUser);
        // The notification comes after the presenter and send helper are set up and before the
        // detail is bound.
        fragment.onDetailLoaded();
        fragment.bindDetailInfo(((ItemBibiFeedDetailResponse.ItemBibiFeedDetailData) arg));
    }
}
