/*
 * Publishes a successful nearby-students response to the MutableLiveData of one request by
 * wrapping it in a LiveSuccessResult; the view model's requestNearStudents attaches one of these
 * to each call it enqueues.
 */
package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.lorrofen.flow.commonui.framework.livedata.result.LiveSuccessResult;
import com.lorrofen.flow.data.model.main.response.NearStudentResponse;
import com.lorrofen.flow.listener.ResponseCallback;

final class NearStudentResponseCallback extends ResponseCallback {
    final LookForFriendPraisedViewModel viewModel;
    final MutableLiveData liveData;

    NearStudentResponseCallback(LookForFriendPraisedViewModel viewModel, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object result) {
        NearStudentResponse response = (NearStudentResponse) result;
        // setValue requires the main thread, so this depends on onSuccess arriving there.
        this.liveData.setValue(new LiveSuccessResult<>(response));
    }
}
