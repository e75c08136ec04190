/*
 * Shows the live-permission application form as a web page. startForResult opens it with request
 * code 201. onCreate builds an authenticated URL from the stored user info and loads it in the
 * bound FlowWebView. closePage reports a submitted application to the caller, and the back icon
 * simply closes the page.
 */
package com.lorrofen.flow.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AuthUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.webview.FlowWebView;
import com.lorrofen.flow.webview.FlowWebViewActivity;

/**
 * desc :   申请直播权限
 */

public class LiveAuthorityApplyWebActivity extends FlowWebViewActivity {

  @Bind(R.id.web_view_live_authority_apply)
  FlowWebView webViewLiveAuthorityApply;
  @Bind(R.id.customTitleBarItem)
  CustomTitleBarItem customTitleBarItem;

  /**
   * Callers should match request code 201 in onActivityResult; the Bundle passed is empty.
   */
  public static void startForResult(Activity activity) {
    Bundle bundle = new Bundle();
    ActivityUtils.startActivityForResult(activity, LiveAuthorityApplyWebActivity.class, bundle, 201);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    // Both bound views are used only after super.onCreate, so they must already be bound by then
    // or these calls throw NullPointerException.
    fixTitleBarWithStatusBarHeight(customTitleBarItem);
    UserInfoDataEntity userInfoDataEntity = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
    long userId = userInfoDataEntity.getUserId();
    // The token is derived from the stored user id, salt and password, so a missing logged-in user
    // breaks this step.
    String authToken = AuthUtils.createAuthentication(userId, userInfoDataEntity.getSalt(), userInfoDataEntity.getPassword());
    // For user 42 this gives the web base URL followed by
    // /web/certificate/index.html?userId=42&authentication=<token>.
    String url = ServerUrls.getWebUrl(true, false) + "/web/certificate/index.html?userId=" + userId + "&authentication=" + authToken;
    webViewLiveAuthorityApply.smartLoadUrl(url);

    //标题
    customTitleBarItem.setTitle(getTitleText());

    // Leaving through the back icon sets no result, so the caller receives RESULT_CANCELED.
    customTitleBarItem.getLeftIcon().setOnClickListener(view -> finish());
  }

  @Override
  public void finish() {
    super.finish();

  }

  @Override
  public void closePage() {
    // key_submit_authority=true together with RESULT_OK tells the caller that the application was
    // submitted.
    Intent intent = new Intent();
    intent.putExtra("key_submit_authority", true);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public boolean useTitle() {
    return true;
  }

  @Override
  protected String getTitleText() {
    return ResourceUtils.getString(R.string.text_live_authority_apply);
  }

  @Override
  protected FlowWebView bindWebView() {
    return webViewLiveAuthorityApply;
  }

  @Override
  protected int getResLayoutId() {
    return R.layout.activity_live_authority_apply;
  }
}
