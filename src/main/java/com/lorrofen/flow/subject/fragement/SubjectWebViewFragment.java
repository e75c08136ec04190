/*
 * Web page fragment that answers JavaScript bridge calls from the page: opening the camera or a
 * saved draft, publishing a one-picture feed, sharing via shareToWxMoment, opening new pages and
 * setting the title. Results go back to the page through webView methods, some directly and some
 * via SubjectWebViewShareCallback and SubjectWebViewPublishCallback, which call the static notify
 * methods. The fragment stays registered with EventBus from onCreate to onDestroy to receive
 * SubjectFeedPublishEndEvent. Flags set in openCamera and onStop drive a loading indicator and a
 * page reload around the trip to the camera screen.
 */
package com.lorrofen.flow.subject.fragement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.event.SubjectFeedPublishEndEvent;
import com.lorrofen.flow.data.model.frontend.entity.SharePanelData;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.fragment.WebViewFragment;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.H5PicShare;
import com.lorrofen.flow.share.H5SharePicResult;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.subject.data.PublishFeedEndJsResponse;
import com.lorrofen.flow.subject.data.SubjectJsFeedInfo;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.utils.FeedPublisher;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.webview.business.SubjectWebViewPageActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectWebViewFragment extends WebViewFragment {

    /**
     * Read from the key_need_reload argument. When false, onResume never calls applyForResume.
     */
    private boolean needReload = false;

    private String topic = "";
    private OpenCameraJsResult cameraResult;
    /**
     * Opened in onCreate from the preview_feed_user_draft file. openCamera reads the draft flag
     * and the draft JSON from it.
     */
    private SharedPreferences draftPreferences;
    private boolean hasDraft;
    private SendFeedInfoData draftFeedInfo;
    /**
     * Set when a camera request asks to publish, so the next onStop shows the loading indicator.
     * onStop then clears it. A 1011/1012 activity result or a publish-end event hides the
     * indicator.
     */
    private boolean publishOnStop = false;
    /**
     * Set on every stop. Together with needReload, it makes the next resume call applyForResume
     * once.
     */
    private boolean pendingReload = false;
    private SendFeedInfoData sendFeedInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            needReload = getArguments().getBoolean("key_need_reload");
        }
        draftPreferences = getActivity().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag limits the reload to once per stop, so later resumes without a stop in
        // between do not reload again.
        if (needReload && pendingReload) {
            webView.applyForResume();
            pendingReload = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (publishOnStop) {
            showLoading();
            publishOnStop = false;
        }
        pendingReload = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1011 is the request code that openCamera passes to CameraToolTabActivity.start. Only
        // result code 1012 for that request hides the indicator.
        if (requestCode == 1011 && resultCode == 1012) {
            hideLoading();
        }
    }

    @Override
    public void openCamera(String param) {
        super.openCamera(param);
        // On a parse failure the error is only logged, and cameraResult keeps whatever an earlier
        // call stored, or null if none did.
        try {
            cameraResult = JsonUtils.getPlainGson().fromJson(param, OpenCameraJsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cameraResult != null) {
            // A saved draft takes priority. If the flag is set and the stored JSON parses to a
            // SendFeedInfoData, the preview screen opens with it and the camera is not started. An
            // empty stored string makes Gson return null.
            hasDraft = draftPreferences.getBoolean("key_preview_feed_user_draft_flag", false);
            draftFeedInfo = JsonUtils.getPlainGson().fromJson(draftPreferences.getString("key_preview_feed_user_draft", ""), SendFeedInfoData.class);
            if (hasDraft && draftFeedInfo != null) {
                NewSendFeedPreviewActivity.startWithData(getActivity(), draftFeedInfo);
            } else {
                topic = cameraResult.getTopic();
                CameraToolTabActivity.start(getActivity(), topic, false, CameraToolFromPageType.FROM_SUBJECT, cameraResult,
                        1011);
                // Only the camera path arms publishOnStop; opening a draft does not.
                if (cameraResult.isPublishFeed()) {
                    publishOnStop = true;
                }
            }
        }
    }

    @Override
    public void applyForShareFinish(String param) {
        webView.applyForShareFinish(param);
    }


    @Override
    public void openNewPage(String url) {
        try {
            // The bridge passes a JSON string, and only its param member is forwarded. If the JSON
            // is malformed or param is missing, the error is logged and nothing opens.
            SubjectWebViewPageActivity.launch(getActivity(), new JSONObject(url).getString("param"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRequestFromJs(String param) {
        requestJsApi(param);
    }

    @Override
    public void publishFeed(String param) {
        // Unparsable page JSON leaves feedInfo null, so nothing is sent.
        SubjectJsFeedInfo feedInfo = null;
        try {
            feedInfo = JsonUtils.getPlainGson().fromJson(param, SubjectJsFeedInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (feedInfo != null) {
            sendFeedInfo = new SendFeedInfoData(ItemMedia.MediaType.PICTURE);
            // The current time in milliseconds serves as the id, so two calls within the same
            // millisecond get the same id.
            sendFeedInfo.setId(System.currentTimeMillis());
            List<String> topics = new ArrayList<>();
            topics.add(feedInfo.getTopic());
            ItemPictureInfo pictureInfo = new ItemPictureInfo();
            // The page's photo key is stored as the picture's file path.
            pictureInfo.setFilePath(feedInfo.getPhotoKey());
            sendFeedInfo.setAfterHandlePaths(Collections.singletonList(pictureInfo));
            // The prepare data is built from sendFeedInfo first. Its content and topics are then
            // overwritten with the page's text and its single topic.
            ItemPrepareSendFeedData feedData = FeedPublisher.getInstance().buildPrepareData(sendFeedInfo);
            feedData.setContent(feedInfo.getText());
            feedData.setTopics(topics);
            FeedPublisher.getInstance().sendFeed(feedData, null);

        }
    }

    @Override
    public void shareToWxMoment(String param) {
        // Runs only when hasNoStoragePermission returns false. Otherwise the call does nothing and
        // the page gets no reply.
        if (!PermissionHelper.hasNoStoragePermission(getActivity())) {
            SharePanelData sharePanelData = JsonUtils.getPlainGson().fromJson(param, SharePanelData.class);
            if (sharePanelData != null) {
                // The share result comes back through SubjectWebViewShareCallback, which calls
                // notifyShareToWxMomentEnd.
                H5PicShare.create(getActivity(), sharePanelData).showWithCallback(SubjectWebViewShareCallback.create(this), true, 2);
            }
        }
    }

    //分享朋友圈结束后把结果回传给H5
    static void notifyShareToWxMomentEnd(SubjectWebViewFragment fragment, H5SharePicResult result) {
        // Static so the callback class can reach this fragment's webView. The result reaches the
        // page as Gson JSON.
        fragment.webView.applyForShareToWxMomentEnd(JsonUtils.getPlainGson().toJson(result));
    }

    @Override
    public void onReceivedTitle(String param) {
        // The activity is retitled only when the host is a SubjectWebViewPageActivity; in other
        // hosts the page title is ignored.
        if (getActivity() instanceof SubjectWebViewPageActivity) {
            getActivity().setTitle(param);
        }
    }

    /**
     * EventBus calls this on the main thread. The loading indicator is hidden even when the event
     * carries no picture key.
     */
    public void onEventMainThread(SubjectFeedPublishEndEvent event) {
        hideLoading();
        //发送feed结束后通知webview
        if (!StringUtils.isEmpty(event.getPicKey())) {
            // Resolves the key to a private FEED_IMG_1080 URL. SubjectWebViewPublishCallback then
            // passes the same event and that URL to notifyPublishFeedEnd.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_1080, event.getPicKey(), SubjectWebViewPublishCallback.create(this, event));
        }
    }

    //拿到图片地址后把发布结果回传给H5
    static void notifyPublishFeedEnd(SubjectWebViewFragment fragment, SubjectFeedPublishEndEvent event, String url) {
        // The page receives the picture key, its resolved URL and the feed id as one JSON object
        // through callCameraDataToJs.
        PublishFeedEndJsResponse response = new PublishFeedEndJsResponse();
        response.setKey(event.getPicKey());
        response.setUrl(url);
        response.setFeedId(event.getFeedId());
        fragment.webView.callCameraDataToJs(JsonUtils.getPlainGson().toJson(response));
    }
}
