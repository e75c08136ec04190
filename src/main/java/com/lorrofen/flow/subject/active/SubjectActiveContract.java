/*
 * Defines the contract between a subject activity feed screen and its presenter. The view
 * interface exposes the pull list, the hosting fragment, the title and like-tip hooks. The
 * presenter base class keeps the view it was constructed with and declares the lifecycle, paging,
 * playback and sharing operations that a concrete presenter supplies.
 */
package com.lorrofen.flow.subject.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.subject.fragement.SubjectActiveFragment;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;

public interface SubjectActiveContract {

    /**
     * Implemented by the screen; the presenter calls it to reach the pull list and the hosting
     * fragment, and to show UI feedback.
     */
    interface SubjectActiveView {
        void setTitle(String titleStr);
        PullRecyclerView getRecyclerView();
        void setAdapter(FeedDetailListAdapter adapter);
        void onDataLoaded();
        SubjectActiveFragment getFragment();
        void onPlayerViewTouched(View playerView);
        void showLikeTip(LikeTipEvent event);
        void notifyLikedFeed(ItemFeedDataEntity entity);
    }

    abstract class BasePresenter {
        /**
         * Set once in the constructor and shared with subclasses, which call back into the screen
         * through it.
         */
        protected SubjectActiveView view;
        public BasePresenter(SubjectActiveView view) {
            this.view = view;
        }
        public abstract void onCreate();
        public abstract void onDestroy();
        public abstract void refresh();
        public abstract void bindVideoHelper(FeedVideoScrollHelper videoScrollHelper);
        public abstract void setUserVisible(boolean isUserVisible);
        public abstract void setLoadMoreEnabled(boolean enableLoadMore);
        public abstract void onScrolled(RecyclerView recyclerView, int dy);
        public abstract void stopPlayback();
        public abstract void pauseVideo();
        public abstract void loadMore();
        public abstract FeedDetailListAdapter getAdapter();
        public abstract boolean isVideoPlaying();
        public abstract void shareSubject();
    }
}
