/*
 * Loads two kinds of music feed pages over the network and publishes each as LiveData of Resource.
 * Each source is a ResourceLoader whose loadFromDb enqueues an HTTP request and wraps a successful
 * response in an ApiResult on a new MutableLiveData. The sources' result LiveData objects are
 * captured once as fields and returned by the getters. loadMusicDetail and loadMusicWall build an
 * argument that carries the current user's id from shared preferences, then start the load.
 */
package com.lorrofen.flow.search.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.data.model.music.ItemMusicDetailArgument;
import com.lorrofen.flow.data.model.music.ItemMusicDetailResponse;
import com.lorrofen.flow.data.model.music.ItemMusicWallDetailResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class MusicViewModel extends ViewModel {
    private NetworkBoundResource<ItemMusicDetailArgument, ItemMusicDetailResponse> musicDetailSource = new ResourceLoader<ItemMusicDetailArgument, ItemMusicDetailResponse>() {

        @Override
        @NonNull
        protected LiveData<ApiResult<ItemMusicDetailResponse>> loadFromDb(ItemMusicDetailArgument argument) {
            // A fresh LiveData is created for every load. Only success sets a value, so a failed
            // request leaves it without one.
            final MutableLiveData<ApiResult<ItemMusicDetailResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager().getMusicService()
                    .getOneMusicFeedListData(argument.getCurUserId(), argument.getMusicId(), argument.getNext()).enqueue(new RepeatLoginResponseListener<ItemMusicDetailResponse>() {

                @Override
                public void success(ItemMusicDetailResponse response) {
                    setResult(response);
                }

                private void setResult(ItemMusicDetailResponse response) {
                    // LiveData.setValue must be called on the main thread, so this relies on the
                    // listener delivering success there.
                    liveData.setValue(new ApiResult<>(response));
                }
            });

            return liveData;
        }
    };

    /**
     * Field initializers run in textual order, so musicDetailSource is already built when this
     * runs. Moving this line above that field would throw a NullPointerException during
     * construction.
     */
    private LiveData<Resource<ItemMusicDetailResponse>> musicDetailResult = musicDetailSource.getResultLiveData();

    private NetworkBoundResource<ItemMusicDetailArgument, ItemMusicWallDetailResponse> musicWallSource = new ResourceLoader<ItemMusicDetailArgument, ItemMusicWallDetailResponse>() {

        @Override
        @NonNull
        protected LiveData<ApiResult<ItemMusicWallDetailResponse>> loadFromDb(ItemMusicDetailArgument argument) {
            final MutableLiveData<ApiResult<ItemMusicWallDetailResponse>> liveData = new MutableLiveData<>();
            // Unlike the detail call, the wall call also sends the wall owner's userId and a page
            // size (num) along with the music id and paging value.
            FlowApplication.getHttpManager().getMusicService()
                    .getMusicFeedListDataFromMusicWall(argument.getCurUserId(), argument.getUserId(), argument.getMusicId(), argument.getNum(), argument.getNext()).enqueue(new RepeatLoginResponseListener<ItemMusicWallDetailResponse>() {

                @Override
                public void success(ItemMusicWallDetailResponse response) {
                    setResult(response);
                }

                private void setResult(ItemMusicWallDetailResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });

            return liveData;
        }
    };

    /**
     * Like musicDetailResult, this must stay below the field it reads.
     */
    private LiveData<Resource<ItemMusicWallDetailResponse>> musicWallResult = musicWallSource.getResultLiveData();


    public LiveData<Resource<ItemMusicDetailResponse>> getMusicDetailResult() {
        return musicDetailResult;
    }

    public LiveData<Resource<ItemMusicWallDetailResponse>> getMusicWallResult() {
        return musicWallResult;
    }

    /**
     * next is passed through unchanged as the paging value for getOneMusicFeedListData; no page
     * size is set here.
     */
    public void loadMusicDetail(String musicId, int next) {
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        ItemMusicDetailArgument argument = new ItemMusicDetailArgument(currentUserId, musicId, next);
        musicDetailSource.load(argument);
    }

    public void loadMusicWall(String musicId, long userId, int next) {
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        // Requests 20 items per page. userId is set separately before loading because loadFromDb
        // reads it through getUserId; the four-argument constructor does not take it.
        ItemMusicDetailArgument argument = new ItemMusicDetailArgument(currentUserId, musicId, 20, next);
        argument.setUserId(userId);
        musicWallSource.load(argument);
    }
}
