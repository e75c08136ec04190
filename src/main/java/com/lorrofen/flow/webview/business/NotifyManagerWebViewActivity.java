/*
 * Activity showing a web notification-settings page under a custom title bar, with a native row
 * that prompts the user to turn on system notifications. Page requests arrive through
 * submitRequestFromJs as JSON. They are parsed into PushManagerArguments, and the parameters
 * decide between fetching the current options and posting an update to the endpoint named by the
 * api field. A non-empty server reply is serialized back to JSON and handed to the page with
 * callResponseToJs.
 */
package com.lorrofen.flow.webview.business;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.frontend.entity.PushManagerArguments;
import com.lorrofen.flow.data.model.frontend.entity.PushManagerResponse;
import com.lorrofen.flow.data.model.frontend.request.FrontEndKVRequest;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.webview.FlowWebView;
import com.lorrofen.flow.webview.FlowWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web Container
 */
public class NotifyManagerWebViewActivity extends FlowWebViewActivity {

    /**
     * Assigned by the generated binder during onCreate; it is null before ButterKnife.bind runs.
     */
    @Bind(R.id.webView)
    FlowWebView webView;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    @Bind(R.id.item_notify_switch)
    SettingItem itemNotifySwitch;

    public static void launch(Context context) {
        ActivityLauncher.startContextActivity(context, NotifyManagerWebViewActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All field use below depends on this bind having run.
        ButterKnife.bind(this);

        fixTitleBarWithStatusBarHeight(customTitleBarItem);

        // The prompt row is shown only while notifications are disabled for the app.
        itemNotifySwitch.setVisibility(ClipboardUtils.isNotificationEnabled(NotifyManagerWebViewActivity.this) ? View.GONE : View.VISIBLE);
        itemNotifySwitch.setSubTextColor(R.color.mid_blue);
        itemNotifySwitch.setSubText(getString(R.string.text_to_open), true);

        String loadUrl = ServerUrls.getWebUrl(true, false);
        // The page address is the web base URL followed by the fixed notice-setting path.
        String noticeUrl = loadUrl + "/web/notice-setting-v2/index.html";
        webView.smartLoadUrl(noticeUrl);

        customTitleBarItem.getLeftIcon().setOnClickListener(view -> {
            ActivityLauncher.finishWithMainAnim(NotifyManagerWebViewActivity.this);
        });

        itemNotifySwitch.getSubTextView().setOnClickListener(view -> {
            ClipboardUtils.openNotificationSettings(NotifyManagerWebViewActivity.this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is repeated here because returning from the system notification settings
        // resumes this activity with a possibly changed state.
        itemNotifySwitch.setVisibility(ClipboardUtils.isNotificationEnabled(NotifyManagerWebViewActivity.this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(String title) {
        // The page's title is shown in the custom title bar.
        customTitleBarItem.setTitle(title);
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected FlowWebView bindWebView() {
        return webView;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_notify_manager_webview;
    }

    /**
     * Example: parameters of {"optionKey":"k","optionValue":"v"} send an update of k to v, while
     * {} or parameters without optionKey fetch the current options.
     */
    @Override
    public void submitRequestFromJs(String responseCallback) {
        final String frontEndJsonValue = getFrontEndDataNodeValue(responseCallback);
        String frontEndParametersValue = getFrontEndParametersValue(frontEndJsonValue);
        final PushManagerArguments arguments = JsonUtils.getPlainGson().fromJson(frontEndJsonValue, PushManagerArguments.class);
        final String urlName = arguments.getApi();
        PushManagerArguments.PushManagerParam parameters = arguments.getParameters();
        if (isEmptyObject(frontEndParametersValue)) {
            getPushManagerOptions(urlName);
        } else {
            updatePushManagerOptions(urlName, parameters);
        }
    }

    /**
     * The key and value are wrapped in a FrontEndKVRequest. The reply reaches the page only when
     * both it and its data are non-null; no failure handler is overridden here.
     */
    private void updatePushManagerOptions(String url, PushManagerArguments.PushManagerParam param) {
        FrontEndKVRequest frontEndKVRequest = new FrontEndKVRequest(param.getOptionKey(), param.getOptionValue());
        FlowApplication.getHttpManager().getFrontEndService().updatePushManagerOptions(url, new CommonPostBody(frontEndKVRequest)).enqueue(new ResponseCallback<SimpleBooleanResponse>() {
            @Override
            public void success(SimpleBooleanResponse simpleBooleanResponse) {
                if (simpleBooleanResponse != null && simpleBooleanResponse.getData() != null) {
                    webView.callResponseToJs(JsonUtils.getPlainGson().toJson(simpleBooleanResponse));
                }
            }
        });
    }

    private void getPushManagerOptions(String url) {
        FlowApplication.getHttpManager().getFrontEndService().getPushManagerOptions(url, new CommonPostBody(new SimpleRequest())).enqueue(new ResponseCallback<PushManagerResponse>() {
            @Override
            public void success(PushManagerResponse pushManagerResponse) {
                if (pushManagerResponse != null && pushManagerResponse.getData() != null) {
                    webView.callResponseToJs(JsonUtils.getPlainGson().toJson(pushManagerResponse));
                }
            }
        });
    }

    /**
     * Returns true when optionKey is absent or JSON null, or when the text does not parse as a
     * JSON object. For example, "{}" gives true and {"optionKey":"a"} gives false.
     */
    private boolean isEmptyObject(String frontEndParametersValue) {
        try {
            JSONObject object = new JSONObject(frontEndParametersValue);
            return object.isNull("optionKey");
        } catch (JSONException e) {
            //not a valid JSONObject
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 作为当前页重写了返回时的操作 */
        boolean result = true;
        // Back closes the page with the main animation, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityLauncher.finishWithMainAnim(NotifyManagerWebViewActivity.this);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
