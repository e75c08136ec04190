/*
 * Observes the results of opt-card uploads for LookForFriendsPresenter. Each finished result's
 * data goes straight to the presenter's response listener, with no success check in this class.
 */
package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;

/**
 * Forwards opt-card results to the response listener, if one is set, when isLoading() is false and
 * the resource is not null.
 */
final class OptCardResponseObserver implements Observer {

    private final LookForFriendsPresenter presenter;

    private OptCardResponseObserver(LookForFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Observer create(LookForFriendsPresenter presenter) {
        return new OptCardResponseObserver(presenter);
    }

    @Override
    public void onChanged(@Nullable Object optCardResource) {
        Resource<LookForFriendsOptCardResponse> resource
                = (Resource<LookForFriendsOptCardResponse>) optCardResource;
        if (resource == null || resource.isLoading()) {
            return;
        }
        // resource.data can be null for a failed result. The listener receives it unchanged, so it
        // has to handle null.
        if (presenter.optCardResponseListener != null) {
            presenter.optCardResponseListener.call(resource.data);
        }
    }
}
