/*
 * Coordinates the registration guide screen. It gathers album media for the album controller and
 * the empty state for the preview holder. When login completes, it fetches guide entries and
 * groups them into display items for the preview helper. Its collaborators are set through setters
 * and are used without null checks. guideAdapter and previewHolder must be set before the album
 * load returns, and resultListener before the guide response arrives or any drag event.
 */
package com.lorrofen.flow.login.helper;

import android.support.v4.app.FragmentActivity;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.login.mvp.model.RegisterGuideItem;
import com.lorrofen.flow.login.mvp.model.RegisterGuideTypeOneItem;
import com.lorrofen.flow.login.mvp.model.RegisterGuideTypeTwoItem;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RegisterGuidePresenter implements LoginCallback {

    private final FragmentActivity activity;
    private RegisterGuidePreviewHelper resultListener;
    RegisterGuideAlbumController guideAdapter;
    RegisterGuidePreviewHolder previewHolder;

    public void setGuideAdapter(RegisterGuideAlbumController guideAdapter) {
        this.guideAdapter = guideAdapter;
    }

    public void setPreviewHolder(RegisterGuidePreviewHolder previewHolder) {
        this.previewHolder = previewHolder;
    }

    public void setResultListener(RegisterGuidePreviewHelper resultListener) {
        this.resultListener = resultListener;
    }


    public RegisterGuidePresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The empty state is updated before the early return, so an empty album still shows the empty
     * title. Non-empty buckets are then flattened in bucket order into one list.
     */
    public void loadAlbumPhotos() {
        AlbumPhotoUtils.loadBuckets(bucketList -> {
            previewHolder.updateEmptyState(ObjectUtils.isEmpty(bucketList));
            if (ObjectUtils.isEmpty(bucketList)) {
                return;
            }

            List<ItemMedia> result = new ArrayList<>();
            for (int i = 0; i < bucketList.size(); i++) {
                if (ObjectUtils.isNotEmpty(bucketList.get(i).getMediaList())) {
                    result.addAll(bucketList.get(i).getMediaList());
                }
            }

            guideAdapter.setData(result);
        }, AlbumPhotoUtils.MediaContentType.DEFAULT);
    }


    @Override
    public void onComplete() {
        // On completion, the guide entries are fetched and passed on only when the response is ok
        // and has data.
        FlowApplication.getHttpManager().getUserService().registerGuidePhotos(new CommonPostBody<>(new SimpleRequest())).enqueue(new ResponseCallback<RegisterGuideResponse>() {
            @Override
            public void success(RegisterGuideResponse registerGuideResponse) {
                List<RegisterGuideResponse.ResultData> resultData = registerGuideResponse.getData();
                if (registerGuideResponse.isOk() && ObjectUtils.isNotEmpty(resultData)) {
                    List<RegisterGuideItem> guideItemList = new LinkedList<>();
                    List<RegisterGuideResponse.ResultData> tmp = new LinkedList<>();
                    // Consumes the response list from the front, emptying it. Each showType 2
                    // entry becomes its own item, and the other entries are paired in twos. For
                    // example, types [1,2,1,1] give TwoItem(b), OneItem(a,c), OneItem(d), so a
                    // waiting entry can be emitted after a later type-2 item.
                    while (!resultData.isEmpty()) {
                        RegisterGuideResponse.ResultData rData = resultData.remove(0);
                        if (rData.getShowType() == 2) {
                            guideItemList.add(new RegisterGuideTypeTwoItem(Collections.singletonList(rData)));
                            continue;
                        }
                        tmp.add(rData);
                        if (tmp.size() == 2) {
                            // A copy is passed because tmp is cleared and reused right after.
                            guideItemList.add(new RegisterGuideTypeOneItem(new LinkedList<>(tmp)));
                            tmp.clear();
                        } else if (resultData.isEmpty()) {
                            guideItemList.add(new RegisterGuideTypeOneItem(new LinkedList<>(tmp)));
                            tmp.clear();
                        }
                    }
                    // Catches a single leftover when the last entry was type 2. For example, [1,2]
                    // ends with tmp holding the first entry, which becomes its own OneItem.
                    if (!tmp.isEmpty()) {
                        guideItemList.add(new RegisterGuideTypeOneItem(new LinkedList<>(tmp)));
                    }
                    resultListener.showGuides(guideItemList);
                }
            }
        });
    }

    /**
     * Skips a null activity or one already finishing, so repeated calls are harmless.
     */
    public void finishActivity(){
        if(activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void showGuide() {
        resultListener.scrollToCenter();
    }

    public void hideGuide() {
        resultListener.stopScroll();
    }
}
