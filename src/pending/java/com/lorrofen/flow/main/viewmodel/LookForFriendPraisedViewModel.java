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

/**
 * Exposes two request pipelines as LiveData: praised friends by topic, and nearby students by
 * school or area. Each load call triggers a new request.
 */
public class LookForFriendPraisedViewModel extends ViewModel {

    /**
     * Each load creates a new MutableLiveData that the API callback fills, and LiveRequestHandler
     * makes it the source of lookForFriendData.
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

    /**
     * Field initialisers run in order, so the loader must be declared before this line or
     * getLiveData would be called on null.
     */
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
     * Same order rule as lookForFriendData: nearStudentLoader must be initialised first.
     */
    public LiveData<LiveDataResult<NearStudentResponse>> nearStudentData = nearStudentLoader.getLiveData();

    /**
     * Static so the network callback holds the viewModel and target LiveData given explicitly.
     */
    static void requestLookForFriendPraised(LookForFriendPraisedViewModel viewModel, LookForFriendPraisedRequest request,
            MutableLiveData liveData) {
        FlowApplication.getHttpManager().getHomeFeedService().lookForFriendPraised(new CommonPostBody(request))
                .enqueue(new LookForFriendPraisedViewModel$3(viewModel, liveData));
    }

    static void requestNearStudents(LookForFriendPraisedViewModel viewModel, NearStudentRequest request,
            MutableLiveData liveData) {
        FlowApplication.getHttpManager().getHomeFeedService().getNearStudents(new CommonPostBody(request))
                .enqueue(new LookForFriendPraisedViewModel$4(viewModel, liveData));
    }

    public final void loadLookForFriendPraised(int topicId) {
        // The request carries the current time along with the topic id.
        lookForFriendLoader.load(new LookForFriendPraisedRequest(TimeUtils.getTimestamp(), topicId));
    }

    /**
     * Arguments go to NearStudentRequest unchanged; null strings are not checked here.
     */
    public final void loadNearStudents(int index, String schoolId, String province, String city) {
        nearStudentLoader.load(new NearStudentRequest(index, schoolId, province, city));
    }

}
