/*
 * Runs three home-feed service calls (praised users by topic, mutual praise by page, and nearby
 * students) and exposes each result as LiveData. Each load method builds a request and passes it
 * to its LiveRequestTrigger, whose createLiveData override receives that request. The override
 * makes a fresh MutableLiveData, hands it to a static request method that enqueues the HTTP call,
 * and returns it. The response callback later sets a success result on that same MutableLiveData.
 */
package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.livedata.LiveDataResult;
import com.lorrofen.flow.commonui.framework.livedata.LiveRequestHandler;
import com.lorrofen.flow.commonui.framework.livedata.LiveRequestTrigger;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.LookForFriendPraisedRequest;
import com.lorrofen.flow.data.model.main.request.NearStudentRequest;
import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;
import com.lorrofen.flow.data.model.main.response.NearStudentResponse;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.utils.UserUtils;

public class LookForFriendPraisedViewModel extends ViewModel {

    /**
     * Raw LiveRequestHandler assigned to a typed trigger: the cast below holds only while nothing
     * but LookForFriendPraisedRequest is loaded here, otherwise it throws ClassCastException.
     */
    private LiveRequestTrigger<LookForFriendPraisedRequest, LookForFriendPraisedResponse> lookForFriendLoader = new LiveRequestHandler() {
        @Override
        @NonNull
        protected final LiveData createLiveData(Object requestParams) {
            LookForFriendPraisedRequest request = (LookForFriendPraisedRequest) requestParams;
            MutableLiveData liveData = new MutableLiveData<>();
            requestLookForFriendPraised(LookForFriendPraisedViewModel.this, request, liveData);
            return liveData;
        }
    };

    public LiveData<LiveDataResult<LookForFriendPraisedResponse>> lookForFriendData = lookForFriendLoader.getLiveData();

    private LiveRequestTrigger<NearStudentRequest, NearStudentResponse> nearStudentLoader = new LiveRequestHandler() {

        @Override
        @NonNull
        protected final LiveData createLiveData(Object requestParams) {
            NearStudentRequest request = (NearStudentRequest) requestParams;
            MutableLiveData liveData = new MutableLiveData<>();
            requestNearStudents(LookForFriendPraisedViewModel.this, request, liveData);
            return liveData;
        }
    };

    /**
     * Same ordering rule: nearStudentLoader must be declared above this field.
     */
    public LiveData<LiveDataResult<NearStudentResponse>> nearStudentData = nearStudentLoader.getLiveData();

    private LiveRequestTrigger<LookForFriendPraisedRequest, LookForFriendPraisedResponse> mutualPraisedLoader = new LiveRequestHandler() {

        @Override
        @NonNull
        protected final LiveData createLiveData(Object requestParams) {
            LookForFriendPraisedRequest request = (LookForFriendPraisedRequest) requestParams;
            MutableLiveData liveData = new MutableLiveData<>();
            requestMutualPraised(LookForFriendPraisedViewModel.this, request, liveData);
            return liveData;
        }
    };

    /**
     * Same order rule as lookForFriendData: mutualPraisedLoader must be initialised first.
     */
    public LiveData<LiveDataResult<LookForFriendPraisedResponse>> mutualPraisedData = mutualPraisedLoader.getLiveData();

    static void requestLookForFriendPraised(LookForFriendPraisedViewModel viewModel, LookForFriendPraisedRequest request,
            MutableLiveData liveData) {
        // The request goes out wrapped in CommonPostBody and the call is enqueued asynchronously;
        // the callback writes into the liveData that createLiveData returned, so the result lands
        // where the trigger expects it.
        FlowApplication.getHttpManager().getHomeFeedService().lookForFriendPraised(new CommonPostBody(request))
                .enqueue(new LookForFriendPraisedResponseCallback(viewModel, liveData));
    }

    static void requestMutualPraised(LookForFriendPraisedViewModel viewModel, LookForFriendPraisedRequest request,
            MutableLiveData liveData) {
        // Reuses LookForFriendPraisedResponseCallback because this endpoint also yields a
        // LookForFriendPraisedResponse.
        FlowApplication.getHttpManager().getHomeFeedService().lookForFriendMutualPraised(new CommonPostBody(request))
                .enqueue(new LookForFriendPraisedResponseCallback(viewModel, liveData));
    }

    static void requestNearStudents(LookForFriendPraisedViewModel viewModel, NearStudentRequest request,
            MutableLiveData liveData) {
        // NearStudentResponseCallback casts the result to NearStudentResponse before publishing
        // it.
        FlowApplication.getHttpManager().getHomeFeedService().getNearStudents(new CommonPostBody(request))
                .enqueue(new NearStudentResponseCallback(viewModel, liveData));
    }

    public final void loadLookForFriendPraised(int topicId) {
        // A new request object on each call, built from the current timestamp and the topic id.
        lookForFriendLoader.load(new LookForFriendPraisedRequest(TimeUtils.getTimestamp(), topicId));
    }

    /**
     * One page of the users who praised the current user and were praised back.
     */
    public final void loadMutualPraised(int page) {
        // Same request type as loadLookForFriendPraised, but the current user id fills the first
        // argument where that method passes a timestamp.
        mutualPraisedLoader.load(new LookForFriendPraisedRequest(UserUtils.getCurrentUserId2(), page));
    }

    /**
     * The coordinates arrive as the decimal strings the page was opened with and are parsed here;
     * a null gender is not checked. No display type and no school filter are sent.
     */
    public final void loadNearStudents(int page, String gender, String latitude, String longitude) {
        // Parsing throws NumberFormatException for non-numeric text and NullPointerException for a
        // null latitude or longitude, in both cases before load is reached; "31.2" becomes 31.2.
        nearStudentLoader.load(new NearStudentRequest(page, gender, Double.parseDouble(latitude), Double.parseDouble(longitude), 0, null));
    }

}
