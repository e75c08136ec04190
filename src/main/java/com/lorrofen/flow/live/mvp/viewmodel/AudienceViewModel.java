/*
 * Publishes the result of a join-room request as observable load state. enterRoom builds a request
 * body from the room id, the current user's id and the given user id, then hands it to the loader.
 * The loader's fetch sends the HTTP call and fills a LiveData from the asynchronous callback. An
 * empty response and a failed request both reach observers as a Resource holding null.
 * enterRoomData is taken from the loader once in the constructor, so observers can subscribe
 * before the first enterRoom call.
 */
package com.lorrofen.flow.live.mvp.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.livedata.LiveDataLoader;
import com.lorrofen.flow.commonui.framework.livedata.LoadState;
import com.lorrofen.flow.commonui.framework.livedata.model.Resource;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.live.request.JoinRoomRequest;
import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.listener.RequestCallback;
import com.lorrofen.flow.utils.UserUtils;

public class AudienceViewModel extends ViewModel {

    /**
     * The loader turns each load(param) call into a fetch and exposes the results through
     * asLiveData as LoadState values.
     */
    private final LiveDataLoader<CommonPostBody, EnterRoomResponse> joinRoomLoader = new LiveDataLoader<CommonPostBody, EnterRoomResponse>() {
        @NonNull
        @Override
        protected LiveData<Resource<EnterRoomResponse>> fetch(CommonPostBody param) {
            // A new holder for each fetch, so each request's callback writes only its own result.
            MutableLiveData<Resource<EnterRoomResponse>> liveDataResult = new MutableLiveData<>();
            requestJoinRoom(param, liveDataResult);
            return liveDataResult;
        }
    };
    private LiveData<LoadState<EnterRoomResponse>> enterRoomData;


    public AudienceViewModel() {
        enterRoomData = joinRoomLoader.asLiveData();
    }

    public LiveData<LoadState<EnterRoomResponse>> getEnterRoomData() {
        return enterRoomData;
    }

    private void requestJoinRoom(CommonPostBody joinRoomRequest, final MutableLiveData<Resource<EnterRoomResponse>> liveDataResult) {
        FlowApplication.getHttpManager().getLiveService().joinRoom(joinRoomRequest).enqueue(new RequestCallback<EnterRoomResponse>() {
            @Override
            public void success(EnterRoomResponse response) {
                // A response whose data is null is reported the same way as a failure.
                if (response == null || response.getData() == null) {
                    liveDataResult.setValue(new Resource<EnterRoomResponse>( null));
                } else {
                    liveDataResult.setValue(new Resource<>( response));
                }
            }

            @Override
            public void failure(int errorCode) {
                // Calls the base callback before publishing the null result, so its own failure
                // handling still runs.
                super.failure(errorCode);
                liveDataResult.setValue(new Resource<EnterRoomResponse>( null));
            }
        });
    }

    public void enterRoom(long roomId, long userID) {
        // Body fields are ordered as room id, current user id, then the passed userID.
        joinRoomLoader.load(new CommonPostBody(new JoinRoomRequest(roomId, UserUtils.getCurrentUserId2(), userID)));
    }

}
