/*
 * Loads three recommendation lists (people to follow, schools and talent), each through its own
 * ResourceLoader. Follow recommendations come from a RecommendFollowManager callback instead of a
 * direct HTTP call. School and talent use POSTs on the home feed service built from the current
 * user id. Screens attach observers through the observe methods, bound to a LifecycleOwner, and
 * trigger each load separately; the result LiveData objects are fixed in the constructor. School
 * and talent share the RecommendSchoolRequest type but keep separate fetchers and results.
 */
package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.RecommendSchoolRequest;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;
import com.lorrofen.flow.data.model.main.response.RecommendTalentResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.helper.RecommendFollowManager;
import com.lorrofen.flow.utils.UserUtils;

public class FindFriendViewModel extends ViewModel {

  /**
   * Keyed by a boxed type code; loadFollow always boxes an int, so this class never passes a null
   * model.
   */
  private NetworkBoundResource<Integer, RecommendFollowResponse.Result> followFetcher;
  LiveData<Resource<RecommendFollowResponse.Result>> followResult;

  private NetworkBoundResource<RecommendSchoolRequest, RecommendSchoolResponse> schoolFetcher;
  private LiveData<Resource<RecommendSchoolResponse>> schoolResult;

  private NetworkBoundResource<RecommendSchoolRequest, RecommendTalentResponse> talentFetcher;
  private LiveData<Resource<RecommendTalentResponse>> talentResult;

  public FindFriendViewModel() {
    followFetcher =
        new ResourceLoader<Integer, RecommendFollowResponse.Result>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<RecommendFollowResponse.Result>> loadFromDb(Integer model) {
            MutableLiveData<ApiResult<RecommendFollowResponse.Result>> data =
                new MutableLiveData<>();
            // The Integer model is unboxed into requestRecommendFollow's int parameter, so a null
            // model would throw NullPointerException here.
            requestRecommendFollow(model, data);
            return data;
          }
        };
    followResult = followFetcher.getResultLiveData();

    schoolFetcher =
        new ResourceLoader<RecommendSchoolRequest, RecommendSchoolResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<RecommendSchoolResponse>> loadFromDb(RecommendSchoolRequest model) {
            MutableLiveData<ApiResult<RecommendSchoolResponse>> data = new MutableLiveData<>();
            requestRecommendSchool(model, data);
            return data;
          }
        };
    schoolResult = schoolFetcher.getResultLiveData();

    talentFetcher =
        new ResourceLoader<RecommendSchoolRequest, RecommendTalentResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<RecommendTalentResponse>> loadFromDb(RecommendSchoolRequest model) {
            MutableLiveData<ApiResult<RecommendTalentResponse>> data = new MutableLiveData<>();
            requestRecommendTalent(model, data);
            return data;
          }
        };

    talentResult = talentFetcher.getResultLiveData();
  }

  private void requestRecommendSchool(
      RecommendSchoolRequest req, final MutableLiveData<ApiResult<RecommendSchoolResponse>> data) {
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .recommendSchool(new CommonPostBody(req))
        .enqueue(
            new RepeatLoginResponseListener<RecommendSchoolResponse>() {
              @Override
              public void success(RecommendSchoolResponse schoolResponse) {
                deliverRecommendSchool(schoolResponse);
              }

              void deliverRecommendSchool(RecommendSchoolResponse schoolResponse) {
                // Only success is handled. With no failure override, a failed call leaves this
                // holder without a value from this code.
                data.setValue(new ApiResult<>(schoolResponse));
              }
            });
  }

  private void requestRecommendTalent(
      RecommendSchoolRequest req, final MutableLiveData<ApiResult<RecommendTalentResponse>> data) {
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .recommendTalent(new CommonPostBody(req))
        .enqueue(
            new RepeatLoginResponseListener<RecommendTalentResponse>() {
              @Override
              public void success(RecommendTalentResponse schoolResponse) {
                deliverRecommendTalent(schoolResponse);
              }

              void deliverRecommendTalent(RecommendTalentResponse response) {
                // Same as the school request: only the success path sets the holder.
                data.setValue(new ApiResult<>(response));
              }
            });
  }

  private void requestRecommendFollow(
      int type, MutableLiveData<ApiResult<RecommendFollowResponse.Result>> data) {
    // The lambda fills the holder with setValue, so the manager must invoke it on the main thread;
    // the result is wrapped in ApiResult like the HTTP responses.
    RecommendFollowManager.getInstance()
        .loadRecommendFollows(type, result -> data.setValue(new ApiResult<>(result)));
  }

  public void observeFollow(
      @NonNull LifecycleOwner owner, @NonNull Observer<Resource<RecommendFollowResponse.Result>> observer) {
    // Binding to the owner means the observer is dropped automatically when that lifecycle is
    // destroyed.
    followResult.observe(owner, observer);
  }

  public void observeSchool(
      LifecycleOwner owner, Observer<Resource<RecommendSchoolResponse>> observer) {
    schoolResult.observe(owner, observer);
  }

  public void observeTalent(
      LifecycleOwner owner, Observer<Resource<RecommendTalentResponse>> observer) {
    talentResult.observe(owner, observer);
  }

  public void loadFollow(int type) {
    followFetcher.load(type);
  }

  public void loadSchool(int num, double lat, double lng) {
    // Passes the current user id, the requested count and the coordinates in that order.
    schoolFetcher.load(new RecommendSchoolRequest(UserUtils.getCurrentUserId2(), num, lat, lng));
  }

  public void loadTalent(int num) {
    // Reuses the school request type with both coordinates fixed at 0d, so only the count varies
    // per call.
    talentFetcher.load(new RecommendSchoolRequest(UserUtils.getCurrentUserId2(), num, 0d, 0d));
  }
}
