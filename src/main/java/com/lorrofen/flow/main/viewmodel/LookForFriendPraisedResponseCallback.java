/*
 * Wraps a successful praised-users response in a LiveSuccessResult and sets it on the
 * MutableLiveData made for that one request; the view model uses this callback for both the topic
 * and the mutual-praise calls.
 */
package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.lorrofen.flow.commonui.framework.livedata.result.LiveSuccessResult;
import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;
import com.lorrofen.flow.listener.ResponseCallback;

final class LookForFriendPraisedResponseCallback extends ResponseCallback {
    final LookForFriendPraisedViewModel viewModel;
    final MutableLiveData liveData;

    LookForFriendPraisedResponseCallback(LookForFriendPraisedViewModel viewModel, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object result) {
        LookForFriendPraisedResponse response = (LookForFriendPraisedResponse) result;
        // setValue must run on the main thread, so this relies on onSuccess being called there.
        this.liveData.setValue(new LiveSuccessResult<>(response));
    }
}
