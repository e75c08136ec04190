/*
 * Hosts the in-app feedback web page in a web-view screen that uses its own title bar instead of
 * the base class's. onCreate loads the page and wires the two title-bar buttons. After that the
 * page drives the screen through the overridden callbacks: it sets the title and the right
 * button's text, opens a QQ chat, or submits feedback. A submission is parsed from the page's JSON
 * and sent to the API path the page names. The server's reply is then passed back to the page, or
 * the page is closed when the reply carries no data.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.Bind;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.frontend.entity.FrontEndArguments;
import com.lorrofen.flow.data.model.frontend.request.UserFeedBackRequest;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.LogUploadUtils;
import com.lorrofen.flow.webview.FlowWebView;
import com.lorrofen.flow.webview.FlowWebViewActivity;

public class UserFeedBackActivity extends FlowWebViewActivity {

    @Bind(R.id.feed_back_webView)
    FlowWebView feedBackWebView;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, UserFeedBackActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shifts the custom title bar down by the status bar height so it is not drawn under the
        // status bar.
        fixTitleBarWithStatusBarHeight(customTitleBarItem);

        // The page path is appended to the base web URL returned by ServerUrls.
        String url = ServerUrls.getWebUrl(true, false) + "/web/feedback-v2/index.html";
        feedBackWebView.smartLoadUrl(url);

        customTitleBarItem.getLeftIcon().setOnClickListener(v -> closePage());
        // the web page decides what the right title button does
        customTitleBarItem.getRightText().setOnClickListener(v -> feedBackWebView.applyForUIBtnRequest());
    }


    @Override
    public boolean useTitle() {
        // Returning false turns off the base class's title; the custom title bar in this layout
        // shows the title instead, filled in by onReceivedTitle.
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected FlowWebView bindWebView() {
        // Gives the base activity the web view from this layout.
        return feedBackWebView;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void onReceivedTitle(String title) {
        customTitleBarItem.setTitle(title);
    }

    @Override
    public void setUIBtnText(String desc) {
        customTitleBarItem.getRightText().setText(desc);
    }

    @Override
    public void openQQChat(String numExport) {
        if (!ObjectUtils.isEmpty2(numExport)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + numExport;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void submitRequestFromJs(String param) {
        submitFeedback(param);
    }

    private void submitFeedback(String frontEndDataJson) {
        // The page's argument is JSON; the value of its front-end data node is pulled out first,
        // then parsed into FrontEndArguments, which supplies both the API path and the feedback
        // text. Only the desc parameter goes into the request body.
        String originJson = getFrontEndDataNodeValue(frontEndDataJson);
        FrontEndArguments frontEndArguments = JsonUtils.getPlainGson().fromJson(originJson, FrontEndArguments.class);

        UserFeedBackRequest userFeedBackRequest = new UserFeedBackRequest(frontEndArguments.getParameters().getDesc());

        FlowApplication.getHttpManager().getFrontEndService().submitUserFeedback(frontEndArguments.getApi(), new CommonPostBody(userFeedBackRequest)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                // A null response, or one whose data is null, closes the page. Otherwise all logs
                // are uploaded and the whole response is serialized back to the page as JSON.
                if (response == null || ((SimpleBooleanResponse)response).getData() == null) {
                   closePage();
                }else {
                    LogUploadUtils.uploadAllLogs();
                    feedBackWebView.callResponseToJs(JsonUtils.getPlainGson().toJson(((SimpleBooleanResponse)response)));
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the main exit animation and returns true, so the superclass never
        // also handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityLauncher.finishWithMainAnim(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
