/*
 * Hosts a FlowWebView page and acts as its JavaScript bridge callback. initViews reads the title
 * from the fragment arguments and the URL from the host activity's intent, then loads the URL and
 * registers this fragment through setJsNativeCallBack. After that, the page's bridge calls land in
 * the overrides below. Most of those overrides are empty hooks for subclasses. The implemented
 * ones open new pages, show share panels, save images, and relay front-end API calls to the
 * backend, passing the replies back through callResponseToJs. Lifecycle, bridge and network
 * callbacks all share the webView field. onDestroy sets it to null, and that is why the
 * asynchronous callbacks check it first.
 */
package com.lorrofen.flow.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.frontend.entity.SharePanelData;
import com.lorrofen.flow.data.model.frontend.entity.ShareResultData;
import com.lorrofen.flow.data.model.frontend.entity.SubjectSharePanelDate;
import com.lorrofen.flow.data.model.frontend.response.CommonFrontEndResponse;
import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.share.MusicSharePanel;
import com.lorrofen.flow.share.VideoSubjectShare;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.webview.FlowWebView;
import com.lorrofen.flow.webview.JsNativeCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import retrofit2.Call;

public class WebViewFragment extends BaseFragment implements JsNativeCallBack {

    /**
     * Set in initWebView and cleared in onDestroy. It is null before the views exist and after the
     * fragment is destroyed.
     */
    public FlowWebView webView;
    protected View loadingView;
    /**
     * Stays empty when there are no arguments. Otherwise it takes KEY_WEB_TITLE, which can be null
     * if that key is absent. openNewPage reuses it as the title of the new page.
     */
    protected String webTitle = "";
    protected MusicSharePanel shareHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_web;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initWebView();

    }

    /**
     * Must run after rootView has been inflated, because both views are looked up inside it.
     */
    private void initWebView() {
        if (getArguments() != null) {
            webTitle = getArguments().getString("KEY_WEB_TITLE");
        }
        webView = (FlowWebView) rootView.findViewById(R.id.base_web_view);
        loadingView = rootView.findViewById(R.id.view_load);
        //  加载url
        String url = "";
        // If there is no activity, nothing is loaded, but the settings and the bridge are still
        // configured. If KEY_WEB_URL is missing, smartLoadUrl receives null.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            url = intent.getStringExtra("KEY_WEB_URL");
            webView.smartLoadUrl(url);
        }
        webView.getSettings().setDisplayZoomControls(false);
        // Without this registration, no bridge call from the page reaches the overrides in this
        // class.
        webView.setJsNativeCallBack(this);
        initShareHelper();
    }

    /**
     * Protected so that subclasses can swap in another panel. The result callback is built from
     * this fragment.
     */
    protected void initShareHelper() {
        shareHelper = new MusicSharePanel();
        shareHelper.setResultCallback(WebViewShareCallback.create(this));
    }

    // Passes the share result back to the page as JSON
    static void onShareResult(WebViewFragment fragment, ShareResultData data) {
        // applyForShareFinish is empty in this class, so the result reaches the page only when a
        // subclass overrides it.
        fragment.applyForShareFinish(JsonUtils.getPlainGson().toJson(data));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls that arrive before the views are built or after onDestroy
        // has cleared the field.
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clients and the tag are detached first, so that no callback can reach the fragment
        // during shutdown. Next the page is stopped and blanked, JavaScript and history are
        // dropped, and the view is removed from its parent. destroy comes last.
        if (webView != null) {
            try {
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.setWebChromeClient(null);
                webView.stopLoading();
                webView.removeAllViews();
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
                // The null checks in saveImage and the lifecycle methods depend on this field
                // being cleared.
                webView = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history. The fragment's default back handling
        // runs only when there is no history left.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onBack(boolean isFirstPage) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<?> valueCallback) {

    }

    @Override
    public void onReceivedProgress(int progress) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }


    /**
     * requestJsApi also calls this when a response carries no data.
     */
    @Override
    public void closePage() {
        ActivityLauncher.finishWithMainAnim(getActivity());
    }

    @Override
    public void submitRequestFromJs(String data) {

    }

    @Override
    public void setUIBtnText(String text) {

    }

    @Override
    public void showSharePanel(String parameters) {
        // parameters must be a JSON object string. Gson throws on malformed JSON, and that
        // exception is not caught here. A null parse result shows nothing.
        SharePanelData panelData = JsonUtils.getPlainGson().fromJson(parameters, SharePanelData.class);
        if (panelData != null) {

            // 如果srcId没有值，则默认用url作为srcId
            if (TextUtils.isEmpty(panelData.getSrcId())) {
                panelData.setSrcId(panelData.getUrl());
            }
            shareHelper.show(getActivity(), panelData);
        }
    }

    @Override
    public void applyForShareFinish(String parameters) {

    }

    @Override
    public void setUIBtnImage(String imageUrl) {

    }

    @Override
    public void applyForImageBtnRequest() {

    }

    @Override
    public void pageLoadFinish(String url) {

    }

    @Override
    public void openNewPage(String parameters) {
        try {
            // Expects a string field named param, which becomes the target of a new
            // WebViewPageActivity titled with webTitle. If param is missing or the JSON is
            // malformed, a JSONException is thrown, and it is printed with nothing opened.
            JSONObject jsonObject = new JSONObject(parameters);
            String param = jsonObject.getString("param");
            WebViewPageActivity.start(getActivity(), webTitle, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeAllPage(String parameters) {
        // Only clears the back history, so Back then leaves the fragment instead of stepping back
        // through earlier pages.
        webView.clearHistory();
    }

    @Override
    public void openCamera(String parameters) {

    }

    @Override
    public void saveImage(String urls) {
        // Without storage permission the method returns and the page gets no reply at all.
        if (PermissionHelper.hasNoStoragePermission(getActivity()))
            return;
        LoaderFactory.newOfflineLoader(getActivity(), urls, OfflineType.FOLLOW, ResourceUtils.getString(R.string.text_save_local_loading))
                .start(new LoadCallback.DefaultLoadCallback() {
                    @Override
                    public void success(final String path) {
                        // The file check and the media-scanner notification run in the background.
                        // The page is told "1" when the file exists at the returned path and "0"
                        // otherwise.
                        ThreadUtils.runInBackground(() -> {
                            File file = new File(path);
                            if (file.exists()) {
                                FileUtils.notifyMediaScanner(file);
                                ThreadUtils2.post(() -> {
                                    // Checks webView again, because the fragment may have been
                                    // destroyed while the download or the scan was running.
                                    if (webView != null) webView.applyForSaveImage(String.valueOf(1));
                                });
                            } else {
                                ThreadUtils2.post(() -> {
                                    if (webView != null) webView.applyForSaveImage(String.valueOf(0));
                                });
                            }
                        });
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        // A failed download replies "0" directly from this callback.
                        if (webView != null)
                            webView.applyForSaveImage(String.valueOf(0));
                    }
                });
    }

    @Override
    public void showSharePicPanel(String panelDataString) {
        // Any exception from parsing or from building the share is printed and swallowed, so a bad
        // payload shows nothing.
        try {
            final SubjectSharePanelDate panelDate = JsonUtils.getPlainGson().fromJson(panelDataString, SubjectSharePanelDate.class);
            VideoSubjectShare.createShare(getActivity(), panelDate).bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void publishFeed(String data) {

    }

    @Override
    public void shareToWxMoment(String data) {

    }

    @Override
    public void openQQChat(String data) {

    }

    @Override
    public void selectAreaCode() {

    }

    @Override
    public void openVipPay(String data) {

    }

    /**
     * @param urlParams 前端传递过来的Url参数
     */
    protected void requestJsApi(String urlParams) {
        // urlParams is JSON with a string field named data, and data is itself JSON holding api
        // and parameters. For example, data {"api":"a","parameters":"[1]"} gives api "a" and a
        // List body.
        String data = parseData(urlParams);
        String api = parseApi(data);
        // Parsed into a generic Object so the body can carry any JSON shape. It is null when data
        // is not valid JSON.
        Object object = parseParameters(data);
        Call<CommonFrontEndResponse> responseCall =
                FlowApplication.getHttpManager().getFrontEndService().commonFrontEndRequest(api, new CommonPostBody(object));
        responseCall.enqueue(new RepeatLoginResponseListener<CommonFrontEndResponse>() {
            @Override
            public boolean responseOnFailure(CommonResponse response) {
                return true;
            }

            @Override
            public void success(CommonFrontEndResponse response) {
                handleSuccess(response);
            }

            @Override
            public void failureWithResponse(CommonFrontEndResponse response) {
                handleFailure(response);
            }

            public void handleSuccess(CommonFrontEndResponse response) {
                // A missing response or a response without data closes the page instead of
                // replying to it.
                if (response == null || response.getData() == null) {
                    closePage();
                    return;
                }
                webView.callResponseToJs(JsonUtils.getPlainGson().toJson(response));
            }

            public void handleFailure(CommonFrontEndResponse response) {
                // Failures send the whole response JSON, so the page sees the same shape for
                // success and for failure.
                webView.callResponseToJs(JsonUtils.getPlainGson().toJson(response));
            }
        });
    }

    /**
     * Each parser prints the exception and falls back to a default value on malformed JSON. A bad
     * payload therefore still sends a request, with api "".
     */
    protected String parseApi(String data) {
        String api = "";
        try {
            final JSONObject jsonObject = new JSONObject(data);
            api = jsonObject.optString("api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return api;
    }

    protected Object parseParameters(String data) {
        Object object = null;
        try {
            final JSONObject jsonObject = new JSONObject(data);
            String parameters = jsonObject.optString("parameters");
            object = JsonUtils.getPlainGson().fromJson(parameters, Object.class);//data 是json 字符串, 对象可以是 List, Map...
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    protected String parseData(String urlParams) {
        String data = "";
        try {
            final JSONObject jsonObject = new JSONObject(urlParams);
            data = jsonObject.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Requires initViews to have run, because loadingView is looked up there.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.video_loading));
    }

    public void hideLoading() {
        // Clears the animation started by showLoading before hiding the view.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }
}
