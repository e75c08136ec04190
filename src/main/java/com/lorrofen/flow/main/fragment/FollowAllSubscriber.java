/*
 * Finishes a batch follow. It receives the id list emitted by AbstractFriendFragment's follow-all
 * pipeline and sends those ids in one FollowManager request. On the callback it hides the button,
 * reloads the adapter with the full user list and tells FollowUserManager which users were
 * followed.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.common.CommonSubscriber;
import com.lorrofen.flow.main.manager.FollowUserManager;
import com.lorrofen.flow.utils.FollowManager;

import java.util.List;

/**
 * Subscriber for batch follow.
 */
class FollowAllSubscriber extends CommonSubscriber {

    final AbstractFriendFragment fragment;
    final TextView view;
    /**
     * Holds every listed user, followed or not, already carrying the updated relations.
     */
    final List list;

    FollowAllSubscriber(AbstractFriendFragment fragment, TextView view, List list) {
        this.fragment = fragment;
        this.view = view;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        // The upstream toList emits the ids as a single List<Long>, which this cast relies on.
        followAll((List<Long>) o);
    }

    public void followAll(List<Long> longs) {
        FollowManager.followFriends(longs, fragment.sourceType, ignored -> {
            view.setVisibility(View.GONE);
            fragment.adapter.setNewData(list);
            FollowUserManager.getInstance().onUsersFollowed(longs);
        });
    }
}
