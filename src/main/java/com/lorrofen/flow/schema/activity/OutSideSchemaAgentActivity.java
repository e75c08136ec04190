/*
 * Receives scheme links from outside the app, such as third-party push clicks, shows an empty
 * transparent full-screen layout and forwards the link. If no user is logged in, the data uri is
 * registered with SchemeRouter and WelcomeActivity is started. For a logged-in user,
 * notification-flagged intents and every intent on OPPO devices go through handleIntent, which
 * prefers a "flowSchema" extra over the data uri. Other intents open the data uri directly, or
 * open the main tab when it is null. Before a uri is opened, reportOutsidePage may report a page
 * action when the uri's source value matches a StatisticOutsidePage.
 */
package com.lorrofen.flow.schema.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.schema.MainPageJumpType;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.MainTabNavigator;

/**
 * Desc:应用外部跳schema的展示页面, 如收到第三方的推送点击事件
 */
public class OutSideSchemaAgentActivity extends BaseActivity {

  /**
   * Overridden with an empty body, so calls to finishWithAnim on this activity skip the base
   * class's version.
   */
  @Override
  protected void finishWithAnim() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Transparent full-screen placeholder layout.
    LinearLayout resultLayout = new LinearLayout(this);
    resultLayout.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    resultLayout.setBackgroundColor(Color.TRANSPARENT);
    setContentView(resultLayout);

    // Null when there is no intent or the intent carries no data; later branches check for this.
    Uri uri = getIntent() != null ? getIntent().getData() : null;

    UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
    // A user id of 0 counts as no logged-in user, the same as missing user info.
    if (userInfoData == null || userInfoData.getUserId() == 0) {
      boolean canHandleLaterResume = SchemeRouter.registerTask(uri);
      // The token is empty when there is no uri or when registerTask accepted the uri for later
      // handling; otherwise the uri string goes to WelcomeActivity.
      WelcomeActivity.startWithToken(this, (uri == null || canHandleLaterResume) ? "" : uri.toString());
      finish();
    } else {
          Intent intent = getIntent();
          if (intent == null) {
            MainTabNavigator.startMainTab(this, true);
          } else {
            String flag = intent.getStringExtra("flag");
            // The manufacturer check ignores case, so any OPPO device takes this path even when
            // the flag is absent.
            if ("notification".equals(flag) || "OPPO".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
              handleIntent(intent, uri);
            } else {
              if (uri == null) {
                MainTabNavigator.startMainTab(this, true);
              } else {
                // 对外部页面上报这个事件
                reportOutsidePage(uri);
                // The event is reported before the uri is opened, and then this agent activity
                // finishes.
                SchemeRouter.open(this, uri);
                finish();
              }
            }
          }
    }
  }



  /**
   * Finds the constant whose type value matches, ignoring case, the value getQueryValue returns,
   * and reports its action with PAGE_OTHER. It reports nothing when that value is empty, matches
   * no constant or maps to INVALID_ACTION.
   */
  private void reportOutsidePage(Uri uri) {
    StatisticOutsidePage outsidePage = null;
    String from = BaseSchemaHandler.getQueryValue(uri, "");
    if(TextUtils.isEmpty(from)) return;
    for (StatisticOutsidePage page : StatisticOutsidePage.values()) {
      if(from.equalsIgnoreCase(page.getTypeValue())){
        outsidePage = page;
        break;
      }
    }
    if(outsidePage != null){
      PageUserActionStatisticsData.ActionType actionType = getActionType(outsidePage);
      if(actionType != PageUserActionStatisticsData.ActionType.INVALID_ACTION){
        FeedStatsHelper.reportPageAction(actionType, PageUserActionStatisticsData.PageType.PAGE_OTHER);
      }
    }
  }

  /**
   * Source values recognised for statistics. A new constant also needs a case in getActionType, or
   * it maps to INVALID_ACTION and is never reported.
   */
  private enum StatisticOutsidePage {
    SCHOOL_VOICE("reflux_school_vote"),
    ;
    private String typeValue;

    public String getTypeValue() {
      return typeValue;
    }

    StatisticOutsidePage(String typeValue) {
      this.typeValue = typeValue;
    }

  }

  /**
   * A constant without a case returns INVALID_ACTION, which reportOutsidePage skips.
   */
  private PageUserActionStatisticsData.ActionType getActionType(StatisticOutsidePage page) {
    switch (page){
      case SCHOOL_VOICE:
        return PageUserActionStatisticsData.ActionType.SCHEMA_FROM_OUTSIDE;
    }
    return PageUserActionStatisticsData.ActionType.INVALID_ACTION;
  }

  /**
   * A non-empty "flowSchema" extra wins: it is routed with ALWAYS_WITH_CLEAR_TSK and the "pushId"
   * extra as its source. Otherwise the data uri is reported and opened, and a null uri does
   * nothing.
   */
  private void handleIntent(Intent intent, Uri uri) {
    String pushId = intent.getStringExtra("pushId");
    String schema = intent.getStringExtra("flowSchema");
    if (TextUtils.isEmpty(schema)) {
      if (uri != null) {
        reportOutsidePage(uri);
        SchemeRouter.open(this, uri);
      }
    } else {
      SchemeRouter.route(this, new SchemeInfo.SchemeBuilder(schema)
          .setJumpType(MainPageJumpType.ALWAYS_WITH_CLEAR_TSK)
          .setSource(pushId)
          .build());
    }
  }
}
